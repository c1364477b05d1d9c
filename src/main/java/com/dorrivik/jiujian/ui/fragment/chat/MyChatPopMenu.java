package com.dorrivik.jiujian.ui.fragment.chat;

/**
 * The menu that a long press on a message opens in the app's chat; each entry is a
 * ChatPopMenuAction.
 */
public class MyChatPopMenu {

    /**
     * One menu entry: its name and what a tap on it does.
     */
    public static class ChatPopMenuAction {
        private String actionName;
        private OnClickListener actionClickListener;

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public OnClickListener getActionClickListener() {
            return actionClickListener;
        }

        public void setActionClickListener(OnClickListener actionClickListener) {
            this.actionClickListener = actionClickListener;
        }

        public interface OnClickListener {
            void onClick();
        }
    }
}
