/*
 * Builds a java.util.Locale from country and language codes, language first.
 */
package com.dalnolix.config

import java.util.Locale

class LocaleFactory {

    fun createLocale(countryCode: String, languageCode: String) = Locale(languageCode, countryCode)
}
