/*
 * Empty marker type; FilterClickListener casts the held instance to an activity.
 */
package app.filter;

public interface FilterCallback {
}
