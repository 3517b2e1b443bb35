/*
 * Holds ad unit identifiers as plain strings, one per placement key, with a getter and setter for
 * each and no other logic. The snake_case property names match keys used elsewhere: SplashActivity
 * reads preferences under "interstitial_splash" and "fb_interstitial_splash", the same names as
 * two fields here. Every field starts null, and the setters store any value, null or empty
 * included, without checks.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

public class Ads{

    /**
     * Unprefixed and fb_-prefixed fields come in parallel sets, such as banner_home and
     * fb_banner_home or native_exit and fb_native_exit. Nothing in this class links the two
     * members of a pair, so each must be set on its own.
     */
    private String interstitial;

    /**
     * The reward_ names appear in a plain form and a reward_interstitial_ form for the same
     * suffix, templates and remove_tag, and each of the four is stored independently.
     */
    private String reward_interstitial_templates;

    private String fb_native_exit;

    private String reward_remove_tag;

    private String reward_templates;

    private String reward_interstitial_remove_tag;

    private String app_open;

    private String fb_interstitial;

    private String native_ads;

    /**
     * Returns the stored reference unchanged, or null if it was never set. Putting a constant on
     * the left, as in "x".equals(getInterstitial()), avoids dereferencing null.
     */
    public String getInterstitial(){
        return this.interstitial;
    }
    public void setInterstitial(String interstitial){
        this.interstitial = interstitial;
    }
    public String getReward_interstitial_templates(){
        return this.reward_interstitial_templates;
    }
    public void setReward_interstitial_templates(String reward_interstitial_templates){
        this.reward_interstitial_templates = reward_interstitial_templates;
    }
    public String getFb_native_exit(){
        return this.fb_native_exit;
    }
    public void setFb_native_exit(String fb_native_exit){
        this.fb_native_exit = fb_native_exit;
    }
    public String getReward_remove_tag(){
        return this.reward_remove_tag;
    }
    public void setReward_remove_tag(String reward_remove_tag){
        this.reward_remove_tag = reward_remove_tag;
    }
    public String getReward_templates(){
        return this.reward_templates;
    }
    public void setReward_templates(String reward_templates){
        this.reward_templates = reward_templates;
    }
    public String getReward_interstitial_remove_tag(){
        return this.reward_interstitial_remove_tag;
    }
    public void setReward_interstitial_remove_tag(String reward_interstitial_remove_tag){
        this.reward_interstitial_remove_tag = reward_interstitial_remove_tag;
    }
    public String getApp_open(){
        return this.app_open;
    }
    public void setApp_open(String app_open){
        this.app_open = app_open;
    }
    public String getFb_interstitial(){
        return this.fb_interstitial;
    }
    public void setFb_interstitial(String fb_interstitial){
        this.fb_interstitial = fb_interstitial;
    }
    public String getNative_ads(){
        return this.native_ads;
    }
    public void setNative_ads(String native_ads){
        this.native_ads = native_ads;
    }


    /**
     * Fields are declared in several blocks, each followed by its own accessors. A new key can go
     * anywhere in the class, but keeping it next to its getter and setter matches the existing
     * layout.
     */
    private String banner_300x250;

    private String banner_inline_adaptive;

    private String fb_banner_home;

    /**
     * Same name as both the remote config key and the preference key that SplashActivity reads to
     * choose and load the splash interstitial.
     */
    private String interstitial_splash;

    private String fb_banner_90_home;

    private String fb_banner_300x250;

    public String getBanner_300x250(){
        return this.banner_300x250;
    }
    public void setBanner_300x250(String banner_300x250){
        this.banner_300x250 = banner_300x250;
    }
    public String getBanner_inline_adaptive(){
        return this.banner_inline_adaptive;
    }
    public void setBanner_inline_adaptive(String banner_inline_adaptive){
        this.banner_inline_adaptive = banner_inline_adaptive;
    }
    public String getFb_banner_home(){
        return this.fb_banner_home;
    }
    public void setFb_banner_home(String fb_banner_home){
        this.fb_banner_home = fb_banner_home;
    }
    /**
     * The getter keeps the underscore, getInterstitial_splash. A mapper that strips "get" and
     * lower-cases the next letter therefore sees the property interstitial_splash, the same as the
     * field.
     */
    public String getInterstitial_splash(){
        return this.interstitial_splash;
    }
    public void setInterstitial_splash(String interstitial_splash){
        this.interstitial_splash = interstitial_splash;
    }
    public String getFb_banner_90_home(){
        return this.fb_banner_90_home;
    }
    public void setFb_banner_90_home(String fb_banner_90_home){
        this.fb_banner_90_home = fb_banner_90_home;
    }
    public String getFb_banner_300x250(){
        return this.fb_banner_300x250;
    }
    public void setFb_banner_300x250(String fb_banner_300x250){
        this.fb_banner_300x250 = fb_banner_300x250;
    }


    /**
     * The _home, _welcome, _scroll, _popup and _exit suffixes recur across banner and native keys.
     * Each combination is its own field, with no fallback to the unsuffixed banner or native_ads
     * value when it is null.
     */
    private String banner;

    private String fb_native_home;

    private String fb_banner_300x250_welcome;

    private String banner_90_home;

    private String banner_300x250_home;

    private String banner_300x250_welcome;

    private String banner_home;

    private String fb_native_scroll;

    private String fb_banner_300x250_home;

    public String getBanner(){
        return this.banner;
    }
    public void setBanner(String banner){
        this.banner = banner;
    }
    public String getFb_native_home(){
        return this.fb_native_home;
    }
    public void setFb_native_home(String fb_native_home){
        this.fb_native_home = fb_native_home;
    }
    public String getFb_banner_300x250_welcome(){
        return this.fb_banner_300x250_welcome;
    }
    public void setFb_banner_300x250_welcome(String fb_banner_300x250_welcome){
        this.fb_banner_300x250_welcome = fb_banner_300x250_welcome;
    }
    public String getBanner_90_home(){
        return this.banner_90_home;
    }
    public void setBanner_90_home(String banner_90_home){
        this.banner_90_home = banner_90_home;
    }
    public String getBanner_300x250_home(){
        return this.banner_300x250_home;
    }
    public void setBanner_300x250_home(String banner_300x250_home){
        this.banner_300x250_home = banner_300x250_home;
    }
    public String getBanner_300x250_welcome(){
        return this.banner_300x250_welcome;
    }
    public void setBanner_300x250_welcome(String banner_300x250_welcome){
        this.banner_300x250_welcome = banner_300x250_welcome;
    }
    public String getBanner_home(){
        return this.banner_home;
    }
    public void setBanner_home(String banner_home){
        this.banner_home = banner_home;
    }
    public String getFb_native_scroll(){
        return this.fb_native_scroll;
    }
    public void setFb_native_scroll(String fb_native_scroll){
        this.fb_native_scroll = fb_native_scroll;
    }
    public String getFb_banner_300x250_home(){
        return this.fb_banner_300x250_home;
    }
    public void setFb_banner_300x250_home(String fb_banner_300x250_home){
        this.fb_banner_300x250_home = fb_banner_300x250_home;
    }


    private String fb_native_popup;

    /**
     * Facebook counterpart of interstitial_splash. SplashActivity uses this same name as the
     * preference key for the Facebook splash ad unit.
     */
    private String fb_interstitial_splash;

    private String fb_banner;

    private String native_exit;

    private String fb_native;

    public String getFb_native_popup(){
        return this.fb_native_popup;
    }
    public void setFb_native_popup(String fb_native_popup){
        this.fb_native_popup = fb_native_popup;
    }
    public String getFb_interstitial_splash(){
        return this.fb_interstitial_splash;
    }
    public void setFb_interstitial_splash(String fb_interstitial_splash){
        this.fb_interstitial_splash = fb_interstitial_splash;
    }
    public String getFb_banner(){
        return this.fb_banner;
    }
    public void setFb_banner(String fb_banner){
        this.fb_banner = fb_banner;
    }
    public String getNative_exit(){
        return this.native_exit;
    }
    public void setNative_exit(String native_exit){
        this.native_exit = native_exit;
    }
    public String getFb_native(){
        return this.fb_native;
    }
    public void setFb_native(String fb_native){
        this.fb_native = fb_native;
    }


    private String native_welcome;

    private String native_popup;

    private String fb_native_welcome;

    private String native_home;

    public String getNative_welcome(){
        return this.native_welcome;
    }
    public void setNative_welcome(String native_welcome){
        this.native_welcome = native_welcome;
    }
    public String getNative_popup(){
        return this.native_popup;
    }
    public void setNative_popup(String native_popup){
        this.native_popup = native_popup;
    }
    public String getFb_native_welcome(){
        return this.fb_native_welcome;
    }
    public void setFb_native_welcome(String fb_native_welcome){
        this.fb_native_welcome = fb_native_welcome;
    }
    public String getNative_home(){
        return this.native_home;
    }
    public void setNative_home(String native_home){
        this.native_home = native_home;
    }


    /**
     * Last field block. The class defines no toString, equals or hashCode, so logging an instance
     * prints only the default class name and hash, and two instances holding equal values do not
     * compare equal.
     */
    private String native_scroll;

    public String getNative_scroll(){
        return this.native_scroll;
    }
    public void setNative_scroll(String native_scroll){
        this.native_scroll = native_scroll;
    }
}
