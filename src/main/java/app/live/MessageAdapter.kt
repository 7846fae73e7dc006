package app.live

/** The panel's message list adapter, under the name the panel controller uses. */
typealias MessageAdapter = ItemAdapter
