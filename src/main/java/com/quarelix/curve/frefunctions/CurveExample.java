/*
 * Declares an Activity subclass that adds no fields or methods.
 */
package com.quarelix.curve.frefunctions;

import android.app.Activity;

public class CurveExample extends Activity  {

}
