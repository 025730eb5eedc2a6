/*
 * Drives the two dealer screens under Robolectric and checks what they store and show. open keeps
 * each screen's controller so closeScreen can destroy it, and each test first clears the node it
 * checks so earlier writes can't shift the expected keys. click and stored idle the main looper,
 * where database callbacks and toasts are delivered, before anything is asserted. node, write and
 * stored are shared with GameOneDiceTest.
 */
package com.selvevan.casinoclubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selvevan.casinoclubs.Dealers.Game1Dice;
import com.selvevan.casinoclubs.Dealers.Game2Banker;
import com.selvevan.casinoclubs.Models.ModelRollingDice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DealersTest {
    /**
     * Colour of an unpicked banker card, including after a result is written.
     */
    private static final int DEFAULT = Color.parseColor("#141B20");
    private ActivityController<? extends Activity> controller;

    /**
     * Needs each test to call open. Only the last opened screen is destroyed here.
     */
    @After
    public void closeScreen() {
        controller.destroy();
    }

    static DatabaseReference node(String... path) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
        for (String key : path) {
            reference = reference.child(key);
        }
        return reference;
    }

    static void write(String node, String key, String result) {
        ModelRollingDice dice = new ModelRollingDice();
        dice.setResult(result);
        node(node, key).setValue(dice);
    }

    /**
     * The callback arrives on the main looper, so the idle lets it run before the listener is
     * removed. A missing node gives null, which the tests use to show that nothing was written.
     */
    static ModelRollingDice stored(String... path) {
        DataSnapshot[] seen = new DataSnapshot[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                seen[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        node(path).addValueEventListener(listener);
        shadowOf(Looper.getMainLooper()).idle();
        node(path).removeEventListener(listener);
        return seen[0].getValue(ModelRollingDice.class);
    }

    private Activity open(Class<? extends Activity> screen) {
        controller = Robolectric.buildActivity(screen).setup();
        return controller.get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view's background must be a plain ColorDrawable, or the cast throws.
     */
    private static int color(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void diceDealerWritesPicksUnderDescendingKeys() {
        open(Game2Banker.class);
        controller.destroy();
        node("RollingDice").setValue(null);
        Activity dealer = open(Game1Dice.class);
        // On an empty node the first key announced is 100. Each write counts down, so the next
        // toast is 99.
        assertEquals("100", ShadowToast.getTextOfLatestToast());

        click(dealer, R.id.btn_a);
        click(dealer, R.id.done);
        assertEquals("A", stored("RollingDice", "100").getResult());
        assertEquals("99", ShadowToast.getTextOfLatestToast());

        click(dealer, R.id.btn_b);
        assertEquals("B", ((TextView) dealer.findViewById(R.id.text_ab)).getText().toString());
        click(dealer, R.id.done);
        assertEquals("B", stored("RollingDice", "99").getResult());
    }

    @Test
    public void diceDealerNeedsAPickAndContinuesBelowNumericLastKey() {
        node("RollingDice").setValue(null);
        write("RollingDice", "98", "B");
        write("RollingDice", "99", "B");
        write("RollingDice", "100", "B");
        // With 98, 99 and 100 stored, the next write is expected at 97, one below 98, which is the
        // smallest key as a number. String order would rank "100" first.
        Activity dealer = open(Game1Dice.class);

        // Done without a pick only toasts and writes nothing.
        click(dealer, R.id.done);
        assertEquals("select alpha", ShadowToast.getTextOfLatestToast());
        assertNull(stored("RollingDice", "97"));

        click(dealer, R.id.btn_a);
        click(dealer, R.id.done);
        assertEquals("A", stored("RollingDice", "97").getResult());
    }

    @Test
    public void bankerDealerHighlightsPickAndResetsAfterWriting() {
        node("Banker").setValue(null);
        Activity dealer = open(Game2Banker.class);

        // Each card lights in its own colour and returns the others to DEFAULT.
        click(dealer, R.id.cardView2);
        assertEquals(Color.parseColor("#FB0000"), color(dealer, R.id.cardView2));
        click(dealer, R.id.cardView3);
        assertEquals(Color.parseColor("#3a3938"), color(dealer, R.id.cardView3));
        assertEquals(DEFAULT, color(dealer, R.id.cardView2));
        click(dealer, R.id.cardView);
        assertEquals(Color.parseColor("#FFC12C"), color(dealer, R.id.cardView));
        assertEquals(DEFAULT, color(dealer, R.id.cardView2));
        assertEquals(DEFAULT, color(dealer, R.id.cardView3));

        // With cardView picked, Done stores B under Banker/100 and resets the card. A second press
        // with nothing picked only toasts.
        click(dealer, R.id.btn_game2);
        assertEquals("B", stored("Banker", "100").getResult());
        assertEquals(DEFAULT, color(dealer, R.id.cardView));
        click(dealer, R.id.btn_game2);
        assertEquals("Select a Winner", ShadowToast.getTextOfLatestToast());
    }
}
