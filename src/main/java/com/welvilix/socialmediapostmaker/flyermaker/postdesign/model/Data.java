/*
 * Carries one item's descriptive fields as strings, such as ids, slugs, names, counts, tags and
 * licence text, plus one nested Images value, with a getter and setter for each and a toString
 * that prints every field. It holds no logic: nothing is parsed, checked or defaulted. Every field
 * is null until its setter runs, and any value is stored exactly as given.
 */
package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

public class Data{

    /**
     * The pack fields, pack_slug, pack_name, pack_id, pack_items, pack_priority and
     * pack_background, are independent strings. Nothing keeps them consistent with each other, and
     * the same holds for the designer_ fields.
     */
    private String pack_slug;

    /**
     * color and colors are separate fields; setting one does not change the other.
     */
    private String color;

    private String added;

    private String designer_slug;

    private String equivalents;

    private String description;

    private String item_equivalent;

    private String type;

    private String colors;

    private String style_name;

    /**
     * premium is text, not a boolean. Test it with equals against the exact stored string.
     */
    private String premium;

    private String category_id;

    /**
     * Counts such as downloads and views are strings, so they sort as text: "9" comes after "10"
     * because '9' is greater than '1'. Parse them, for example with Integer.parseInt, before
     * comparing or summing, and expect a NumberFormatException on empty or non-numeric text.
     */
    private String downloads;

    private String style_class;

    /**
     * id and every *_id field are strings, so "007" and "7" count as different ids.
     */
    private String id;

    private String state;

    /**
     * family_slug, family_id and family_name each stand alone with no cross-check.
     */
    private String family_slug;

    private String slug;

    private String views;

    private String style_slug;

    private String pack_name;

    private String family_id;

    private String pack_items;

    private String designer_website;

    /**
     * The only non-string field. toString prints it through string concatenation, which calls its
     * toString or prints "null".
     */
    private Images images;

    private String pack_id;

    private String designer_name;

    private String designer_id;

    /**
     * priority, priority_style and pack_priority are three separate strings; as with the counts,
     * parse them before ordering numerically.
     */
    private String priority;

    private String stroke;

    /**
     * tags and tags_id are kept apart, and nothing checks that they describe the same tags.
     */
    private String tags;

    private String license;

    private String selection;

    private String priority_style;

    private String pack_priority;

    private String style;

    private String detail;

    private String tags_id;

    /**
     * Style values are spread over style, style_id, style_name, style_slug and style_class, and
     * each setter changes only its own field.
     */
    private String style_id;

    private String category;

    private String family_name;

    private String pack_background;

    /**
     * Accessors keep the snake_case field names (getPack_slug, not getPackSlug), so tools that map
     * by getter name see the same keys as the fields.
     */
    public String getPack_slug(){
        return this.pack_slug;
    }
    public void setPack_slug(String pack_slug){
        this.pack_slug = pack_slug;
    }
    public String getColor(){
        return this.color;
    }
    public void setColor(String color){
        this.color = color;
    }
    public String getAdded(){
        return this.added;
    }
    public void setAdded(String added){
        this.added = added;
    }
    public String getDesigner_slug(){
        return this.designer_slug;
    }
    public void setDesigner_slug(String designer_slug){
        this.designer_slug = designer_slug;
    }
    public String getEquivalents(){
        return this.equivalents;
    }
    public void setEquivalents(String equivalents){
        this.equivalents = equivalents;
    }
    public String getDescription(){
        return this.description;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getItem_equivalent(){
        return this.item_equivalent;
    }
    public void setItem_equivalent(String item_equivalent){
        this.item_equivalent = item_equivalent;
    }
    public String getType(){
        return this.type;
    }
    public void setType(String type){
        this.type = type;
    }
    public String getColors(){
        return this.colors;
    }
    public void setColors(String colors){
        this.colors = colors;
    }
    public String getStyle_name(){
        return this.style_name;
    }
    public void setStyle_name(String style_name){
        this.style_name = style_name;
    }
    public String getPremium(){
        return this.premium;
    }
    public void setPremium(String premium){
        this.premium = premium;
    }
    public String getCategory_id(){
        return this.category_id;
    }
    public void setCategory_id(String category_id){
        this.category_id = category_id;
    }
    public String getDownloads(){
        return this.downloads;
    }
    public void setDownloads(String downloads){
        this.downloads = downloads;
    }
    public String getStyle_class(){
        return this.style_class;
    }
    public void setStyle_class(String style_class){
        this.style_class = style_class;
    }
    /**
     * Returns the stored string as is; callers must handle null for records where setId was never
     * called.
     */
    public String getId(){
        return this.id;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getState(){
        return this.state;
    }
    public void setState(String state){
        this.state = state;
    }
    public String getFamily_slug(){
        return this.family_slug;
    }
    public void setFamily_slug(String family_slug){
        this.family_slug = family_slug;
    }
    public String getSlug(){
        return this.slug;
    }
    public void setSlug(String slug){
        this.slug = slug;
    }
    public String getViews(){
        return this.views;
    }
    public void setViews(String views){
        this.views = views;
    }
    public String getStyle_slug(){
        return this.style_slug;
    }
    public void setStyle_slug(String style_slug){
        this.style_slug = style_slug;
    }
    public String getPack_name(){
        return this.pack_name;
    }
    public void setPack_name(String pack_name){
        this.pack_name = pack_name;
    }
    public String getFamily_id(){
        return this.family_id;
    }
    public void setFamily_id(String family_id){
        this.family_id = family_id;
    }
    public String getPack_items(){
        return this.pack_items;
    }
    public void setPack_items(String pack_items){
        this.pack_items = pack_items;
    }
    public String getDesigner_website(){
        return this.designer_website;
    }
    public void setDesigner_website(String designer_website){
        this.designer_website = designer_website;
    }
    /**
     * Returns the same Images instance that was set, not a copy, so changes made through it are
     * seen by every holder of this Data.
     */
    public Images getImages(){
        return this.images;
    }
    public void setImages(Images images){
        this.images = images;
    }
    public String getPack_id(){
        return this.pack_id;
    }
    public void setPack_id(String pack_id){
        this.pack_id = pack_id;
    }
    public String getDesigner_name(){
        return this.designer_name;
    }
    public void setDesigner_name(String designer_name){
        this.designer_name = designer_name;
    }
    public String getDesigner_id(){
        return this.designer_id;
    }
    public void setDesigner_id(String designer_id){
        this.designer_id = designer_id;
    }
    public String getPriority(){
        return this.priority;
    }
    public void setPriority(String priority){
        this.priority = priority;
    }
    public String getStroke(){
        return this.stroke;
    }
    public void setStroke(String stroke){
        this.stroke = stroke;
    }
    public String getTags(){
        return this.tags;
    }
    public void setTags(String tags){
        this.tags = tags;
    }
    public String getLicense(){
        return this.license;
    }
    public void setLicense(String license){
        this.license = license;
    }
    public String getSelection(){
        return this.selection;
    }
    public void setSelection(String selection){
        this.selection = selection;
    }
    public String getPriority_style(){
        return this.priority_style;
    }
    public void setPriority_style(String priority_style){
        this.priority_style = priority_style;
    }
    public String getPack_priority(){
        return this.pack_priority;
    }
    public void setPack_priority(String pack_priority){
        this.pack_priority = pack_priority;
    }
    public String getStyle(){
        return this.style;
    }
    public void setStyle(String style){
        this.style = style;
    }
    public String getDetail(){
        return this.detail;
    }
    public void setDetail(String detail){
        this.detail = detail;
    }
    public String getTags_id(){
        return this.tags_id;
    }
    public void setTags_id(String tags_id){
        this.tags_id = tags_id;
    }
    public String getStyle_id(){
        return this.style_id;
    }
    public void setStyle_id(String style_id){
        this.style_id = style_id;
    }
    public String getCategory(){
        return this.category;
    }
    public void setCategory(String category){
        this.category = category;
    }
    public String getFamily_name(){
        return this.family_name;
    }
    public void setFamily_name(String family_name){
        this.family_name = family_name;
    }
    public String getPack_background(){
        return this.pack_background;
    }
    public void setPack_background(String pack_background){
        this.pack_background = pack_background;
    }


    @Override
    public String toString()
    {
        // Builds one line listing all 42 fields in declaration order as name = value, with nulls
        // printed as "null". Its length grows with all their text, and the "ClassPojo" prefix is
        // the same in Aspect_ratio and Build_management, so a log line does not show which class
        // printed it.
        return "ClassPojo [pack_slug = "+pack_slug+", color = "+color+", added = "+added+", designer_slug = "+designer_slug+", equivalents = "+equivalents+", description = "+description+", item_equivalent = "+item_equivalent+", type = "+type+", colors = "+colors+", style_name = "+style_name+", premium = "+premium+", category_id = "+category_id+", downloads = "+downloads+", style_class = "+style_class+", id = "+id+", state = "+state+", family_slug = "+family_slug+", slug = "+slug+", views = "+views+", style_slug = "+style_slug+", pack_name = "+pack_name+", family_id = "+family_id+", pack_items = "+pack_items+", designer_website = "+designer_website+", images = "+images+", pack_id = "+pack_id+", designer_name = "+designer_name+", designer_id = "+designer_id+", priority = "+priority+", stroke = "+stroke+", tags = "+tags+", license = "+license+", selection = "+selection+", priority_style = "+priority_style+", pack_priority = "+pack_priority+", style = "+style+", detail = "+detail+", tags_id = "+tags_id+", style_id = "+style_id+", category = "+category+", family_name = "+family_name+", pack_background = "+pack_background+"]";
    }
}
