/*
 * Holds one shared RhymeFinder, created at application start; getRules creates it again after
 * setInvalid drops it, and both accessors synchronize on the class.
 */
package drasania.rimas;

import android.app.Application;

import drasania.rimas.rules.RhymeFinder;

public class RimasApplication extends Application {

    private static RhymeFinder rules;

    public static synchronized RhymeFinder getRules(){
        if(rules == null){
            rules = new RhymeFinder();
        }
        return rules;
    }

    public static synchronized void setInvalid(){
        rules = null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        rules = new RhymeFinder();
    }
}
