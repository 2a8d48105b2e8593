package template

/** One named value put into a text template, as the string tables take it. */
typealias TemplateArg = Pair<String, Any?>
