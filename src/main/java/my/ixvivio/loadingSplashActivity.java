package my.ixvivio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lynx.boot.LynxActivity;
import com.lynx.boot.utils.Logger;
import com.lynx.boot.utils.ThreadUtil;
import com.tykj.dsdr.mi.R;

public class loadingSplashActivity extends Activity {

    private StringBuilder text = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置界面
        setContentView(R.layout.loading);
        // After a fixed 3000 ms delay this opens LynxActivity and finishes, so that back from the
        // home screen does not lead to this loading screen.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.d("showColdStartSplashAd1");
                // 打开首页
                Intent intent = new Intent(loadingSplashActivity.this, LynxActivity.class);
                loadingSplashActivity.this.startActivity(intent);
                loadingSplashActivity.this.finish();
            }
        }, 3000);
    }
}
