// Stand-in for the Baidu Frontia SDK's application base class (the SDK cannot be had).
// A plain android.app.Application: the app's BaseApplication extends it.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
