/*
 * Single callback receiving one boolean flag, passed as isPremium.
 */
package app.todo.ui;

public interface EmiOptionsLoader {

    void onToggle(boolean isPremium);
}
