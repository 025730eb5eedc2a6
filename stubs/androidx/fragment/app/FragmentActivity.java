// Stand-in for AndroidX Fragment's FragmentActivity, which no registry here serves: a plain Activity.
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
