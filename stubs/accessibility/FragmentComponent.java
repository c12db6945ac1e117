// Stand-in for library callback interfaces that library/version/ComponentHolder implements (ViewPager2's accessibility page command and the bottom-sheet dialog's insets listener, renamed accessibility.FragmentComponent); no job of the app reaches them.
package accessibility;

import android.view.View;

import view.WindowInsetsCompat;

public interface FragmentComponent {
    boolean moveToPreviousPage(View view);

    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
