package com.alnevio.online.extendlib.correspondence;

class ReconnectCheckTaskC implements Runnable {
   final ConnectManager manager;

   ReconnectCheckTaskC(ConnectManager manager) {
      this.manager = manager;
   }

   public void run() {
      this.manager.initFriendRelation();
      // whichever of the five init stages ends last finishes the setup
      if(this.manager.initCacheStage.incrementAndGet() == 5) {
         this.manager.finishCacheInit();
      }

   }
}
