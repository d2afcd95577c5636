/*
 * Daemon thread that checks the chat manager's client connection and asks the manager to start
 * connecting whenever it is down. Between checks it sleeps for an interval that lengthens as the
 * checks add up.
 */
package com.alnevio.online.extendlib.correspondence;

public class ReconnectThread extends Thread {
   private final ConnectManager manager;
   private int retryCount;
   private volatile boolean running = true;

   ReconnectThread(ConnectManager manager) {
      this.manager = manager;
      this.retryCount = 0;
      this.setDaemon(true);
   }

   // seconds between connection checks, growing with the number of checks done
   private int getRetryInterval() {
      // Counts 0 to 7 give 10, 8 to 13 give 60, 14 to 20 give 300, and 21 onward give 600.
      return this.retryCount > 20?600:(this.retryCount > 13?300:(this.retryCount > 7?60:10));
   }

   public void setRunning(boolean running) {
      this.running = running;
   }

   public boolean isRunning() {
      return this.running;
   }

   public void run() {
      try {
         // The loop ends on interrupt, after setRunning(false) or once the chat manager is null;
         // an interrupt during sleep throws and is swallowed below.
         while(!this.isInterrupted() && this.running && this.manager.getChatManager() != null) {
            if(!this.manager.getChatManager().checkClientConnect()) {
               this.manager.startConnect();
            }

            sleep(1000L * (long)this.getRetryInterval());
            ++this.retryCount;
         }
      } catch (Exception e) {
         ;
      }

   }
}
