/*
 * Stand-in for the Cocos2d-x engine's activity (the engine, its renderer and its JS engine are not
 * rebuilt here). It shows a plain black view where the game's GL view would be, and runs GL-thread
 * work at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
