/*
 * onCreate applies setStatusBarStyle right after super.onCreate, so a subclass's override takes
 * effect before its content is set. A screen whose top view would slide under the bar calls
 * setTranslucentStatusBar on that view.
 */
package base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: lays content under a transparent status bar; subclasses style the
 * bar in setStatusBarStyle().
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();
    }

    public void setStatusBarStyle() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These flags lay the content out behind the status bar, which is why
        // setTranslucentStatusBar is needed.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Pads the view by the status bar's height so that it sits below the bar.
     */
    public void setTranslucentStatusBar(View view) {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives height 0, which leaves the padding unchanged.
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // Adds to the view's existing top padding, so calling it twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
