/*
 * Describes one build record: app name, platform, type, version bounds, update texts and an id,
 * with a getter and setter for each field. SplashActivity has matching fields, currentVersion,
 * minVersion, appType, softTitle and forceTitle, and holds its installed version as a double like
 * these.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

public class Build_management{

    private String app_name;

    /**
     * Versions are doubles, so 1.10 and 1.1 are the same number and compare as equal.
     */
    private double min_version;

    private String app_type;

    private double current_version;

    private String force_title;

    private String update_text;

    /**
     * id is a double, not an integer type.
     */
    private double id;

    private String soft_title;

    private String platform;

    public String getApp_name(){
        return this.app_name;
    }
    public void setApp_name(String app_name){
        this.app_name = app_name;
    }
    public double getMin_version(){
        return this.min_version;
    }
    public void setMin_version(double min_version){
        this.min_version = min_version;
    }
    public String getApp_type(){
        return this.app_type;
    }
    public void setApp_type(String app_type){
        this.app_type = app_type;
    }
    public double getCurrent_version(){
        return this.current_version;
    }
    public void setCurrent_version(double current_version){
        this.current_version = current_version;
    }
    public String getForce_title(){
        return this.force_title;
    }
    public void setForce_title(String force_title){
        this.force_title = force_title;
    }
    public String getUpdate_text(){
        return this.update_text;
    }
    public void setUpdate_text(String update_text){
        this.update_text = update_text;
    }
    public double getId(){
        return this.id;
    }
    public void setId(double id){
        this.id = id;
    }
    public String getSoft_title(){
        return this.soft_title;
    }
    public void setSoft_title(String soft_title){
        this.soft_title = soft_title;
    }
    public String getPlatform(){
        return this.platform;
    }
    public void setPlatform(String platform){
        this.platform = platform;
    }


    @Override
    public String toString()
    {
        // Leaves out app_name, both titles and update_text. The "ClassPojo" prefix is shared with
        // the other model classes.
        return "ClassPojo [min_version = "+min_version+", app_type = "+app_type+", current_version = "+current_version+", id = "+id+", platform = "+platform+"]";
    }
}
