/*
 * Keeps an ordered list of listeners for each event type in an EnumMap, guarded by this object's
 * lock. sendType wraps the type in an HcbEvent. send then reposts itself onto the main looper when
 * it is called from another thread, so listeners always run on the main thread. Delivery copies
 * the list under the lock and calls the listeners outside it, so a listener may register or
 * unregister during onEvent without breaking the loop.
 */
package com.dorrivik.jiujian.biz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own event bus: listeners register for event types and get every event of those
 * types on the main thread.
 */
public class EventCenter {

    public enum EventType {
        EVT_LOGIN, EVT_LOGOUT, EVT_REGISTER, EVT_BINDPHONE, EVT_EDITINFO, EVT_TOHOME, EVT_RZSUCCESS,
        EVT_DOORDER, EVT_CHANGEORDERTYPE, EVT_CARTSUBMIT, EVT_DOADDBAO, EVT_PaySuccess, EVT_WxPay,
        EVT_WxPayFailed, EVT_Qun
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent e);
    }

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void registEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for one type is ignored, so it gets each event of
        // that type once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        List<EventListener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void sendType(EventType type) {
        send(new HcbEvent(type));
    }

    private void send(final HcbEvent event) {
        // Off the main thread, the event is posted and this method runs again on the main thread,
        // so delivery happens later. On the main thread, delivery happens before send returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    send(event);
                }
            });
            return;
        }
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(event.type);
            if (list == null) {
                // No listener was ever registered for this type, so the event is dropped. After
                // every listener has unregistered, the list is empty and the loop simply does
                // nothing.
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (EventListener listener : copy) {
            listener.onEvent(event);
        }
    }
}
