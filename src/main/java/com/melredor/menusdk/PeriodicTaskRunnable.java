package com.melredor.menusdk;

final class PeriodicTaskRunnable implements Runnable {
    private final MLMUSDK menu;

    PeriodicTaskRunnable(MLMUSDK menu){
        this.menu = menu;
    }

    @Override
    public void run() {
        new RedDotFetchTask(menu).executeOnExecutor(menu.executor, new String[]{""});
        menu.mainHandler.postDelayed(this, menu.menuDelayMs);
    }
}
