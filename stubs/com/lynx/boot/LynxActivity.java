// Stand-in for the game's home screen of the com.lynx.boot library, which no registry serves. The
// screen stays blank where the game would run; it only does the host's part for the app's ad code.
package com.lynx.boot;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import my.ui.BannerAdViewModel;
import my.ui.banner.BannerFragment;
import my.ui.feedad.FeedAdViewModel;

public class LynxActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        BannerAdViewModel banner = provider.get(BannerAdViewModel.class);
        banner.setActivity(this);
        banner.loadAd();
        banner.showAd();
        FeedAdViewModel feed = provider.get(FeedAdViewModel.class);
        feed.setActivity(this);
        feed.requestAd();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BannerFragment()).commit();
        }
    }
}
