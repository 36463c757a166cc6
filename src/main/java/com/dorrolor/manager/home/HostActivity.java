package com.dorrolor.manager.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.dorrolor.manager.base.BaseImmersiveActivity;

/**
 * Shows one fragment under a title bar. The "class" extra names the fragment and may carry its
 * arguments as a query, e.g. "com.dorrolor.manager.content.NewsListFragment?title=abc&nStatus=1";
 * each name=value pair becomes a string argument as written (not URL-decoded). "title" is the
 * title shown.
 */
public class HostActivity extends BaseImmersiveActivity {

    public static void start(Context context, String className, String title) {
        Intent intent = new Intent(context, HostActivity.class);
        intent.putExtra("class", className);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        ((TextView) findViewById(R.id.common_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
            }
        });
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(getIntent().getStringExtra("class"));
        }
    }

    private void showFragment(String condition) {
        // With no "class" extra nothing is added and the container stays empty.
        if (condition == null) return;
        String className = condition;
        Bundle args = new Bundle();
        int queryStart = condition.indexOf('?');
        if (queryStart >= 0) {
            className = condition.substring(0, queryStart);
            // Only the first '=' splits a pair, so "a=1&b=x=y" gives a → "1" and b → "x=y".
            for (String pair : condition.substring(queryStart + 1).split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 drops pairs with no '=' or an empty name, such as "flag" or "=v".
                if (eq > 0) {
                    args.putString(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        // className must name a Fragment subclass with a public no-argument constructor, or
        // Fragment.instantiate throws.
        Fragment fragment = Fragment.instantiate(this, className, args);
        getSupportFragmentManager().beginTransaction().add(R.id.a_host_container, fragment).commit();
    }
}
