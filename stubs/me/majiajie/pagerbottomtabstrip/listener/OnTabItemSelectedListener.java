// Stands in for pagerbottomtabstrip's OnTabItemSelectedListener (me.majiajie.pagerbottomtabstrip).
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
