package com.melredor.menusdk;

import java.util.TimerTask;

final class RedDotTimerTask extends TimerTask {
    private final MLMUSDK menu;

    RedDotTimerTask(MLMUSDK menu){
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.onRedDotTimer();
    }
}
