package app.vpn2

/** The race's names for the measured-server types that ConnectionChecker shares with the Java side. */
typealias ProbeResult = MeasuredServer
typealias RaceResult = RaceOutcome
typealias ProbeResultComparator = DelayComparator
