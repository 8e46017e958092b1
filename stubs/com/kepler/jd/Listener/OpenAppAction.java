// Stand-in for JD Kepler's OpenAppAction: told how a page was opened (3: handed to an app as a view intent, 2: no app takes it).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String url);
}
