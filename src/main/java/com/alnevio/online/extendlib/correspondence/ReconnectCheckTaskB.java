package com.alnevio.online.extendlib.correspondence;

class ReconnectCheckTaskB implements Runnable {
   final ConnectManager manager;

   ReconnectCheckTaskB(ConnectManager manager) {
      this.manager = manager;
   }

   public void run() {
      this.manager.initInviteCache();
      // whichever of the five init stages ends last finishes the setup
      if(this.manager.initCacheStage.incrementAndGet() == 5) {
         this.manager.finishCacheInit();
      }

   }
}
