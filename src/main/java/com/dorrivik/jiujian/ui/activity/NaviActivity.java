package com.dorrivik.jiujian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.jiujian.R;
import com.dorrivik.jiujian.actlink.NaviRightListener;
import com.dorrivik.jiujian.ui.fragment.TitleFragment;

/**
 * Hosts one screen fragment, named in the intent by ActivitySwitcher, under the shared title bar.
 * The title is the fragment's getTitleName(); a fragment that implements NaviRightListener or
 * NaviRigthImageListener gets the right text or image button.
 */
public class NaviActivity extends BaseFragAct {

    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";

    /**
     * A screen in NaviActivity with an image button on the right of the title bar.
     */
    public interface NaviRigthImageListener {
        int rightImg();

        void onRightClicked(View v);
    }

    public TextView titleTv;
    public TextView right;
    public ImageView img;
    public ImageView arrowLeft;
    private View naviBar;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        naviBar = findViewById(R.id.navi_bar);
        titleTv = findViewById(R.id.navi_title);
        right = findViewById(R.id.navi_right_txt);
        img = findViewById(R.id.navi_right_img);
        arrowLeft = findViewById(R.id.navi_left);
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fragment = getSupportFragmentManager().findFragmentById(R.id.navi_container);
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
            // Screens read getArguments() without a check, also when opened with no bundle.
            Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
            fragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.navi_container, fragment).commit();
        }
        initNaviBar();
    }

    private void initNaviBar() {
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviRightListener) {
            final NaviRightListener listener = (NaviRightListener) fragment;
            right.setText(listener.rightText());
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClicked(v);
                }
            });
        }
        if (fragment instanceof NaviRigthImageListener) {
            final NaviRigthImageListener listener = (NaviRigthImageListener) fragment;
            img.setImageResource(listener.rightImg());
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRightClicked(v);
                }
            });
        }
    }

    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    public void setNaviColor(int colorRes) {
        naviBar.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void finishSelf() {
        finish();
    }

    /**
     * Results of the requests that the hosted screen started through this activity (for example
     * ActivitySwitcher.startFrgForResult(act, ...)) go on to that screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
