package com.alnevio.online.extendlib.correspondence;

class ReconnectCheckTask implements Runnable {
   final ConnectManager manager;

   ReconnectCheckTask(ConnectManager manager) {
      this.manager = manager;
   }

   public void run() {
      this.manager.initGroupChatCache();
      // whichever of the five init stages ends last finishes the setup
      if(this.manager.initCacheStage.incrementAndGet() == 5) {
         this.manager.finishCacheInit();
      }

   }
}
