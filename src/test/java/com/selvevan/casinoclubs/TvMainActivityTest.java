/*
 * Checks the launch entries in the manifest, the code screen that opens a board, and that the
 * banker board shows a layout.
 */
package com.selvevan.casinoclubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selvevan.casinoclubs.TvGames.GameOneDice;
import com.selvevan.casinoclubs.TvGames.GameTwoBanker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvMainActivityTest {

    @Test
    public void manifestLaunchesTvScreenAndBothDealers() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Three activities of this package answer the normal launcher intent, while the TV
        // launcher intent resolves to TvMainActivity.
        assertEquals(3, RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).size());
        Intent tv = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(TvMainActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(tv, 0).activityInfo.name);
    }

    @Test
    public void codeOpensItsBoard() {
        TvMainActivity activity = Robolectric.buildActivity(TvMainActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.password_input);

        // Setting the text alone, with no button press, is enough to start a board.
        code.setText("9988");
        // getNextStartedActivity consumes each intent, so every check sees only what the preceding
        // code started. An unknown code such as 1111 starts nothing.
        assertEquals(GameOneDice.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        code.setText("1234");
        assertEquals(GameTwoBanker.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        code.setText("1111");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bankerBoardShowsItsLayout() {
        Activity activity = Robolectric.buildActivity(GameTwoBanker.class).setup().get();
        // One child under the content frame shows that a layout was set.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
