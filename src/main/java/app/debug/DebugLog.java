/*
 * Provides one shared debug logger whose trace, debug, info, warn, error and flush calls return at
 * once until enabled is set to true. getInstance builds the shared DebugLog lazily. Every DebugLog
 * also attaches to the static ToolbarWidget.INSTANCE and creates it with mode 0 if it is absent.
 */
package app.debug;

import java.util.Locale;

public final class DebugLog {

    public final ToolbarWidget delegate;

    // Флаг "Включен/выключен" для вывода логгов.
    public boolean enabled = false;

    // ==================================================================================
    // region Методы для работы с паттерном синглтон.
    // ==================================================================================
    public static volatile DebugLog instance;

    /**
     * The null check and the creation run under the ToolbarWidget class lock, so two threads
     * constructing at the same time cannot each create a widget.
     */
    public DebugLog() {
        ToolbarWidget widget;
        synchronized (ToolbarWidget.class) {
            if (ToolbarWidget.INSTANCE == null) {
                ToolbarWidget.INSTANCE = new ToolbarWidget(0);
            }
            widget = ToolbarWidget.INSTANCE;
        }
        this.delegate = widget;
    }

    // Публичный метод для получения экземпляра синглтона.
    public static DebugLog getInstance() {
        // Double-checked locking: the unlocked read skips the lock once the instance exists, and
        // the second read inside the lock stops two racing threads from both constructing one.
        // Because the field is volatile, other threads see the finished object.
        if (instance == null) {
            synchronized (DebugLog.class) {
                if (instance == null) {
                    instance = new DebugLog();
                }
            }
        }
        return instance;
    }
    // endregion

    // ==================================================================================
    // region Типовые методы логгирования
    // ==================================================================================
    public final void trace() {
        if (!enabled) return;
        delegate.getClass();
    }

    public final void debug(String format, Object... args) {
        if (!enabled) return;
        // When logging is enabled the pattern is still formatted, so a bad pattern or mismatched
        // arguments throws IllegalFormatException here. Locale.ENGLISH fixes how digits and
        // decimals are written.
        String.format(Locale.ENGLISH, format, args);
        delegate.getClass();
    }

    public final void info(String format, Object... args) {
        if (!enabled) return;
        String.format(Locale.ENGLISH, format, args);
        delegate.getClass();
    }

    public final void warn(String format, Object... args) {
        if (!enabled) return;
        String.format(Locale.ENGLISH, format, args);
        delegate.getClass();
    }

    public final void error(String format, Object... args) {
        if (!enabled) return;
        String.format(Locale.ENGLISH, format, args);
        delegate.getClass();
    }

    public final void flush() {
        if (!enabled) return;
        delegate.getClass();
    }
    // endregion
}
