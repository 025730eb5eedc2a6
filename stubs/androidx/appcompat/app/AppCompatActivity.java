// Stand-in for AndroidX AppCompat's AppCompatActivity, which no registry here serves.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
