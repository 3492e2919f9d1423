// Stand-in for the Appnext SDK's ad configuration (an ad service, not rebuilt).
package com.appnext.core;

/**
 * The settings an ad starts from; the ad keeps them and its setters change them.
 */
public class Configuration {
    public boolean backButtonCanClose;
    public String buttonColor;
    public String buttonText;
    public String categories;
    public boolean mute;
    public String postback;
}
