package com.jalviro.stranger.activity;

/**
 * 布局完成后按图标的实际高度调整内容的边距
 */
class QuestionsRefreshRunnable implements Runnable {

    final QuestionsActivity activity;

    QuestionsRefreshRunnable(QuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adjustPadding();
    }
}
