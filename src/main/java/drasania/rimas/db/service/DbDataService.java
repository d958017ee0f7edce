/*
 * Runs the shared RhymeFinder on a max-priority worker thread and broadcasts its status every 250
 * ms under ACTION_UPDATE with EXTRA_STATUS. A final broadcast carries STATUS_SUCCESS or
 * STATUS_FAILURE.
 */
package drasania.rimas.db.service;

import android.app.IntentService;
import android.content.Intent;

import drasania.rimas.RimasApplication;
import drasania.rimas.rules.RhymeFinder;

public class DbDataService extends IntentService {

    public static final String ACTION_UPDATE = "action_update";
    public static final String EXTRA_STATUS = "extra_status";

    public static final int STATUS_SUCCESS = 100;
    public static final int STATUS_FAILURE = -1;

    private void broadcastStatus(int status){
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra(EXTRA_STATUS, status);
        sendBroadcast(intent);
    }

    /**
     * Unless this is true when onHandleIntent reaches the loop, no progress is broadcast; the loop
     * sets it false once the worker thread has ended.
     */
    public static boolean running = false;

    public DbDataService() {
        super("DbDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RhymeFinder finder = RimasApplication.getRules();
        Thread thread = new Thread(finder);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        // Report progress until the worker thread finishes
        while (running){
            this.broadcastStatus(finder.getStatus());
            running = thread.isAlive();
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
            }
        }
        // Any final status other than STATUS_SUCCESS is reported as STATUS_FAILURE.
        if(finder.getStatus() == STATUS_SUCCESS){
            this.broadcastStatus(STATUS_SUCCESS);
        } else {
            this.broadcastStatus(STATUS_FAILURE);
        }
    }
}
