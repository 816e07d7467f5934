/*
 * Stand-in for the Cocos2d-x JS bridge (the JS engine is not rebuilt here). It evaluates nothing:
 * it records each script it is given, in order, in `scripts`, where a test can read it.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<String>();

    public static int evalString(String value) {
        scripts.add(value);
        return 1;
    }
}
