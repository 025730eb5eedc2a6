/*
 * Checks the TV dice board and its grid adapter against results seeded in the database. The board
 * test attaches animation listeners before the screen starts, then writes a further result and
 * checks that the grid and both animations follow it live. The adapter test runs G1Adapter alone
 * in a bare RecyclerView.
 */
package com.selvevan.casinoclubs;

import static com.selvevan.casinoclubs.DealersTest.node;
import static com.selvevan.casinoclubs.DealersTest.write;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.selvevan.casinoclubs.Adapters.G1Adapter;
import com.selvevan.casinoclubs.Models.ModelRollingDice;
import com.selvevan.casinoclubs.TvGames.GameOneDice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameOneDiceTest {

    /**
     * Reads the tv_g1 text of the cell at index and checks its letter and its plain background
     * colour.
     */
    private static void assertCell(ViewGroup grid, int index, String letter, String color) {
        TextView cell = grid.getChildAt(index).findViewById(R.id.tv_g1);
        assertEquals(letter, cell.getText().toString());
        assertEquals(Color.parseColor(color), ((ColorDrawable) cell.getBackground()).getColor());
    }

    /**
     * Counts the starts of one animation view. Attach it before the view plays, since earlier
     * starts are not counted.
     */
    private static int[] countStarts(Activity activity, int id) {
        int[] starts = new int[1];
        ((LottieAnimationView) activity.findViewById(id)).addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                starts[0]++;
            }
        });
        return starts;
    }

    @Test
    public void boardFollowsResultsLive() {
        node("RollingDice").setValue(null);
        write("RollingDice", "99", "B");
        write("RollingDice", "100", "A");
        ActivityController<GameOneDice> controller = Robolectric.buildActivity(GameOneDice.class).create();
        GameOneDice board = controller.get();
        int[] first = countStarts(board, R.id.lottieAnimationView);
        int[] second = countStarts(board, R.id.lottieAnimationView1);
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup grid = board.findViewById(R.id.rec_g1);
        // Cells follow key order, so 99 (B) comes before 100 (A).
        assertEquals(2, grid.getChildCount());
        assertCell(grid, 0, "B", "#F2C80F");
        assertCell(grid, 1, "A", "#FB5A56");
        assertEquals(View.VISIBLE, board.findViewById(R.id.image_12).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.lottieAnimationView).getVisibility());
        // On the first load only the second animation has started, and the first animation view
        // stays hidden behind image_12.
        assertEquals(0, first[0]);
        assertEquals(1, second[0]);

        // Runs everything the board scheduled over the next five seconds before the next result is
        // written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        write("RollingDice", "98", "A");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());
        // Key 98 sorts ahead of 99 and 100, so the new A becomes the first cell.
        assertCell(grid, 0, "A", "#FB5A56");
        assertEquals(View.VISIBLE, board.findViewById(R.id.lottieAnimationView).getVisibility());
        assertEquals(View.INVISIBLE, board.findViewById(R.id.image_12).getVisibility());
        // The new result starts the first animation once and the second one again. It also swaps
        // which of image_12 and the first animation view is shown.
        assertEquals(1, first[0]);
        assertEquals(2, second[0]);
        controller.destroy();
    }

    @Test
    public void firebaseAdapterShowsEachEntry() {
        node("RollingDice").setValue(null);
        write("RollingDice", "1", "A");
        write("RollingDice", "2", "B");
        G1Adapter adapter = new G1Adapter(new FirebaseRecyclerOptions.Builder<ModelRollingDice>()
                .setQuery(node("RollingDice"), ModelRollingDice.class).build());
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication(), null);
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 5, RecyclerView.HORIZONTAL, false));
        grid.setAdapter(adapter);
        adapter.startListening();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, grid.getChildCount());
        // Here A gets #FF0000 and B gets #FFC12C, unlike the board's #FB5A56 and #F2C80F.
        assertCell(grid, 0, "A", "#FF0000");
        assertCell(grid, 1, "B", "#FFC12C");
        // Removes the adapter's listener so later writes to the shared node don't reach it.
        adapter.stopListening();
    }
}
