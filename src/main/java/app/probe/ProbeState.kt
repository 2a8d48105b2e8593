package app.probe

/** What one probe pass found: no task, a task done, or the backend refusing this device. */
enum class ProbeState { IDLE, NORMAL, DISABLED, UNAUTHORIZED }
