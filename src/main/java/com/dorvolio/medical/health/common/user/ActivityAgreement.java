/*
 * Shows a web page in a WebView under a top bar, taking the page address and the title from the
 * launching bundle. getBundle has to fill both fields before setUpView runs, because setUpView
 * uses them for the title and the page load. The back button closes the screen.
 */
package com.dorvolio.medical.health.common.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

/**
 * 网页（隐私政策和用户协议、计步说明）
 */
public class ActivityAgreement extends AbsBaseFragmentActivity {

    private String url;
    private String title;

    @Override
    protected void getBundle(Bundle bundle) {
        // With no bundle, both url and title stay null.
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void setUpView(View view) {
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle(title);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
            }
        });
        WebView webView = findViewById(R.id.web_view);
        // With a plain WebViewClient set, links that are followed load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
