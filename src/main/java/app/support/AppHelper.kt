/*
 * Holds static helpers for three jobs: turning a JSON dump of a screen's view tree into a 30-slot
 * float feature vector, deciding when to show a native or custom rating prompt, and small file,
 * font, bit and search utilities. The feature path starts at loadRules, which parses a rule file
 * into the shared rules tree and fills the three code maps. Only after that may
 * extractScreenFeatures run: it prunes a copy of the tree with collectInteractedViews, adds form
 * features, then locates the interacted view and adds page features built from regex rules. The
 * rating path reads and rewrites counters and dates in the shared preferences and ends in the
 * store review flow or a bottom sheet. The abstract members are left to subclasses.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.StrictMode
import android.text.SpannableString
import android.util.Log
import android.util.Patterns
import android.view.InputEvent
import android.view.View
import android.view.ViewParent
import android.view.Window
import android.view.autofill.AutofillId
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.InternalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.platform.toAccessibilitySpannableString
import androidx.core.os.bundleOf

import androidx.core.view.autofill.AutofillIdCompat

import com.evsatro.evsatro.App
import com.evsatro.evsatro.AppHelpers
import com.evsatro.evsatro.tool.AppUtils
import com.evsatro.evsatro.work.Prefs2
import com.evsatro.evsatro.ui.CustomReviewBottomSheet
import com.evsatro.evsatro.ui.utils.CustomReviewViewType
import com.evsatro.evsatro.ui.utils.RatingListener
import com.evsatro.evsatro.ui.utils.getPackageInfoCompat

import app.dispatch.DispatchHandler


import com.google.android.gms.common.api.Api.ApiOptions
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener

import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.api.Api

import androidx.compose.foundation.OverscrollEffect

import androidx.compose.ui.text.platform.URLSpanCache

import androidx.compose.ui.text.AnnotatedString

import androidx.compose.ui.unit.Density

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class AppHelper {

    companion object {

        /**
         * Nested as rulesForLanguage, then language id, then rulesForEvent, then event code, then
         * positiveRules, then parameter code, and finally a regex string. matchesRule walks
         * exactly this path.
         */
        @JvmField
        var rules: JSONObject? = null

        /**
         * Gate for extractScreenFeatures. It is set to true only as the last step of a complete
         * loadRules, and it is cleared when reading or parsing fails.
         */
        @JvmField
        var rulesLoaded = false

        /**
         * Maps a language name to its key in rulesForLanguage. matchesRule only ever reads
         * ENGLISH.
         */
        @JvmField
        var languageCodes: HashMap<String, String>? = null

        /**
         * Maps an event name such as PURCHASE to its key inside rulesForEvent.
         */
        @JvmField
        var eventCodes: HashMap<String, String>? = null

        /**
         * Maps a parameter name such as BUTTON_TEXT to its key inside positiveRules.
         */
        @JvmField
        var parameterCodes: HashMap<String, String>? = null

        private const val REVIEW_TAG = "REVIEW_TAG"

        // The overscroll effect of the current composition, as the foundation library remembers
        // it for scrollables (its edge effect, or none without an OverscrollConfiguration).
        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun rememberOverscrollEffect(): OverscrollEffect =
            ScrollableDefaults.overscrollEffect()

        /**
         * Reads the whole file as UTF-8 and parses it into rules. Only when that succeeds does it
         * build the three code maps and set rulesLoaded. Calling it again replaces the maps with
         * fresh ones holding the same entries.
         */
        @JvmStatic
        fun loadRules(rulesFile: File) {
            try {
                // The tree is reset before parsing, so a file that fails to read or parse leaves
                // rules as an empty object rather than the previous tree.
                rules = JSONObject()
                val fis = FileInputStream(rulesFile)
                val size = fis.available()
                val buffer = ByteArray(size)
                fis.read(buffer)
                fis.close()
                // The bytes are decoded as UTF-8 regardless of the platform default charset.
                val json = String(buffer, charset("UTF-8"))
                rules = JSONObject(json)
            } catch (e: Exception) {
                // On failure rulesLoaded is cleared and the code maps stay as they were, so a failed
                // load keeps feature extraction returning null.
                rulesLoaded = false
                return
            }

            val languages = HashMap<String, String>()
            languageCodes = languages
            languages["ENGLISH"] = "1"
            languages["GERMAN"] = "2"
            languages["SPANISH"] = "3"
            languages["JAPANESE"] = "4"

            val events = HashMap<String, String>()
            eventCodes = events
            events["VIEW_CONTENT"] = "0"
            events["SEARCH"] = "1"
            events["ADD_TO_CART"] = "2"
            events["ADD_TO_WISHLIST"] = "3"
            events["INITIATE_CHECKOUT"] = "4"
            events["ADD_PAYMENT_INFO"] = "5"
            events["PURCHASE"] = "6"
            events["LEAD"] = "7"
            events["COMPLETE_REGISTRATION"] = "8"

            val parameters = HashMap<String, String>()
            parameterCodes = parameters
            parameters["BUTTON_TEXT"] = "1"
            parameters["PAGE_TITLE"] = "2"
            parameters["RESOLVED_DOCUMENT_LINK"] = "3"
            parameters["BUTTON_ID"] = "4"

            // Set last, so extractScreenFeatures never sees true while the maps are still unset.
            rulesLoaded = true
        }

        /**
         * Requires a completed loadRules. Example: eventName PURCHASE maps to "6" and
         * parameterName BUTTON_TEXT maps to "1", so the regex is read from
         * rulesForLanguage["1"].rulesForEvent["6"].positiveRules["1"] and searched in content. A
         * missing level makes one of the !! operators throw NullPointerException.
         */
        @JvmStatic
        fun matchesRule(eventName: String, parameterName: String, content: String): Boolean {
            val rulesForLanguage = rules!!.optJSONObject("rulesForLanguage")
            val languageId = languageCodes!!["ENGLISH"]
            val rulesForLocale = rulesForLanguage!!.optJSONObject(languageId)
            val rulesForEvent = rulesForLocale!!.optJSONObject("rulesForEvent")
            val ruleSet = rulesForEvent!!.optJSONObject(eventCodes!![eventName])
            val positiveRules = ruleSet!!.optJSONObject("positiveRules")
            val parameterRule = positiveRules!!.optString(parameterCodes!![parameterName])
            return matchesPattern(parameterRule, content)
        }

        /**
         * The pattern is compiled on every call. find() looks for a match anywhere in the text
         * rather than requiring the whole text to match, so rule "buy" matches "tap to buy now".
         * An invalid rule throws PatternSyntaxException.
         */
        @JvmStatic
        fun matchesPattern(rule: String, text: String): Boolean {
            val pattern = Pattern.compile(rule)
            val matcher = pattern.matcher(text)
            return matcher.find()
        }

        /**
         * Returns null when rules are not loaded or the tree has no interacted view. Otherwise it
         * returns form features plus page features. A JSONException part way through returns
         * whatever slots were filled before it.
         */
        @JvmStatic
        fun extractScreenFeatures(screenName: String, jsonData: JSONObject): FloatArray? {
            if (!rulesLoaded) {
                return null
            }
            // Form features write slots 0-2, 4-8, 10 and 12, and page features write 3, 9, 13-22,
            // 24, 25 and 27-29. Because the sets are disjoint, adding both into this zeroed vector
            // simply merges them. Slots 11, 23 and 26 stay 0.
            val featureVector = FloatArray(30)
            Arrays.fill(featureVector, 0.0f)

            try {
                val normalizedScreenName = screenName.lowercase(Locale.getDefault())

                val viewHierarchy = jsonData.optJSONObject("view")
                // The hierarchy is re-parsed from its string form so that the in-place pruning
                // below changes only this copy and not the caller's jsonData. A missing "view" key
                // throws NullPointerException, which the JSONException handler does not catch.
                val fullJson = JSONObject(viewHierarchy!!.toString())
                val screenNameFromJson = jsonData.optString("screenname")

                val interactedViews = JSONArray()
                // Pruning happens before the form features are taken, so the form features, the
                // interacted-view search and the string dump passed below all see the pruned tree.
                collectInteractedViews(fullJson, interactedViews)

                val formFeatures = extractFormFeatures(fullJson)
                addFeatures(featureVector, formFeatures)

                // With no interacted node the method returns null, and the form features already
                // added are dropped.
                val updatedInteraction = findInteractedView(fullJson) ?: return null

                val pageFeatures = extractPageFeatures(
                    updatedInteraction,
                    interactedViews,
                    screenNameFromJson,
                    fullJson.toString(),
                    normalizedScreenName
                )
                addFeatures(featureVector, pageFeatures)
            } catch (e: JSONException) {
            }
            return featureVector
        }

        /**
         * Tests each node on its own and sums the children recursively, so each slot counts
         * matching nodes in the subtree. Example: a node with hint "Password" and a child with
         * text "pwd" both match the password keywords, giving features[1] = 2. Text, hint and
         * class name are lowercased first, which the lowercase keyword lists rely on.
         */
        @JvmStatic
        fun extractFormFeatures(root: JSONObject): FloatArray {
            val features = FloatArray(30)
            Arrays.fill(features, 0.0f)

            val textContent = root.optString("text").lowercase(Locale.getDefault())
            val hintContent = root.optString("hint").lowercase(Locale.getDefault())
            val combinedTexts = arrayOf(textContent, hintContent)

            val className = root.optString("classname").lowercase(Locale.getDefault())
            // A missing input type reads as -1, so slot 5 counts only nodes that carry an input
            // type of 0 or more.
            val inputType = root.optInt("inputtype", -1)

            // Keywords are plain substrings, not regexes, so "$" matches any literal dollar sign.
            val moneyKeywords = arrayOf("$", "amount", "price", "total")
            if (containsAny(moneyKeywords, combinedTexts)) {
                features[0] += 1.0f
            }

            val passwordKeywords = arrayOf("password", "pwd")
            if (containsAny(passwordKeywords, combinedTexts)) {
                features[1] += 1.0f
            }

            val phoneKeywords = arrayOf("tel", "phone")
            if (containsAny(phoneKeywords, combinedTexts)) {
                features[2] += 1.0f
            }

            val searchKeywords = arrayOf("search")
            if (containsAny(searchKeywords, combinedTexts)) {
                features[4] += 1.0f
            }

            if (inputType >= 0) {
                features[5] += 1.0f
            }

            if (inputType == 3 || inputType == 2) {
                features[6] += 1.0f
            }

            // A node counts if its input type is 32 or if its whole text, not just a part of it,
            // matches the platform email address pattern.
            if (inputType == 32 || Patterns.EMAIL_ADDRESS.matcher(textContent).matches()) {
                features[7] += 1.0f
            }

            if (className.contains("checkbox")) {
                features[8] += 1.0f
            }

            val completionKeywords = arrayOf("complete", "confirm", "done", "submit")
            // The completion words are checked in the visible text only; a hint alone does not
            // count.
            if (containsAny(completionKeywords, arrayOf(textContent))) {
                features[10] += 1.0f
            }

            if (className.contains("radio") && className.contains("button")) {
                features[12] += 1.0f
            }

            // A child that is not a JSON object throws inside the loop. Children summed before it
            // keep their contribution, and the rest are skipped.
            try {
                val childViews = root.optJSONArray("childviews") ?: JSONArray()
                for (i in 0 until childViews.length()) {
                    val childProfile = extractFormFeatures(childViews.getJSONObject(i))
                    addFeatures(features, childProfile)
                }
            } catch (e: JSONException) {
            }

            return features
        }

        /**
         * Returns true when this node or any descendant is interacted. If a direct child is
         * interacted, every child of this node, interacted or not, is appended to collected and
         * the node keeps all its children. Otherwise it recurses and replaces childviews with only
         * those children that lead to an interacted node. Example: root has children [A, B], and B
         * has children [C interacted, D]. C and D are collected, root's children become [B], and
         * the call returns true.
         */
        @JvmStatic
        fun collectInteractedViews(view: JSONObject, collected: JSONArray): Boolean {
            try {
                // An interacted node returns at once, without being collected or pruned.
                if (view.optBoolean("is_interacted")) {
                    return true
                }
                // A leaf, or a node whose childviews is missing or not an array, reports false and
                // is left unchanged.
                val children = view.optJSONArray("childviews") ?: return false
                val hasInteractedChild =
                    (0 until children.length()).any { children.getJSONObject(it).optBoolean("is_interacted") }

                val remainingChildren = JSONArray()
                if (hasInteractedChild) {
                    for (i in 0 until children.length()) {
                        collected.put(children.getJSONObject(i))
                    }
                    return hasInteractedChild
                }
                var containsInteractedDescendant = false
                for (i in 0 until children.length()) {
                    val child = children.getJSONObject(i)
                    if (collectInteractedViews(child, collected)) {
                        remainingChildren.put(child)
                        containsInteractedDescendant = true
                    }
                }
                // Replaces the child list in place; this is what prunes the copied tree seen by
                // the later steps.
                view.put("childviews", remainingChildren)
                return containsInteractedDescendant
            } catch (e: JSONException) {
                // On a malformed child the node reports false. Anything already appended to
                // collected stays there, and this node's children are not pruned.
                return false
            }
        }

        /**
         * Depth-first in pre-order: it returns the first interacted node met, which may be the
         * root itself. It returns null if none is found or a child is malformed.
         */
        @JvmStatic
        fun findInteractedView(root: JSONObject): JSONObject? {
            try {
                if (root.optBoolean("is_interacted")) {
                    return root
                }
                val children =
                    root.optJSONArray("childviews") ?: return null
                for (i in 0 until children.length()) {
                    val result = findInteractedView(children.getJSONObject(i))
                    if (result != null) {
                        return result
                    }
                }
            } catch (e: JSONException) {
            }
            return null
        }

        /**
         * Combines counts over the collected views, fixed slots, and regex and rule matches on
         * three strings. Those strings are the target subtree's text and hint, the joined title,
         * and the JSON dump of the pruned tree.
         */
        @JvmStatic
        fun extractPageFeatures(
            target: JSONObject, interactionList: JSONArray,
            screenTitle: String, htmlDump: String, normalizedScreenName: String
        ): FloatArray {
            val features = FloatArray(30)
            Arrays.fill(features, 0.0f)

            // Example: three collected views give 2.0; zero or one give 0.
            features[3] = if (interactionList.length() > 1) (interactionList.length() - 1).toFloat() else 0.0f

            try {
                var i = 0
                while (i < interactionList.length()) {
                    // A missing mask reads as 0, so such a view never counts toward slot 9.
                    val interactionClassMask = interactionList.getJSONObject(i).optInt("classtypebitmask")
                    if ((interactionClassMask and 0x20) > 0) {
                        features[9] += 1.0f
                    }
                    i++
                }
            } catch (e: JSONException) {
            }

            // Slots 13 and 14 are always -1 here. Since the caller adds them into a zeroed vector,
            // they end at -1 as well.
            features[13] = -1.0f
            features[14] = -1.0f

            // Only the second half is lowercased. Example: title "Checkout" and screen "checkout
            // page" give "Checkout|checkout page"; the rule regexes see that exact text.
            val normalizedTitle = "$screenTitle|$normalizedScreenName"
            val textBuilder = StringBuilder()
            val hintBuilder = StringBuilder()
            // Only the interacted node and its descendants contribute text and hint, not the whole
            // screen.
            collectText(target, textBuilder, hintBuilder)

            val textContent = textBuilder.toString()
            val hintText = hintBuilder.toString()

            // Rule inputs here: BUTTON_TEXT is tested against the collected visible text, BUTTON_ID
            // against the hint text, and PAGE_TITLE against the joined title.
            features[15] =
                if (matchesRule("COMPLETE_REGISTRATION", "BUTTON_TEXT", textContent)) 1.0f else 0.0f
            features[16] =
                if (matchesRule("COMPLETE_REGISTRATION", "PAGE_TITLE", normalizedTitle)) 1.0f else 0.0f
            features[17] =
                if (matchesRule("COMPLETE_REGISTRATION", "BUTTON_ID", hintText)) 1.0f else 0.0f
            // A plain, case-sensitive substring test on the dump, unlike the (?i) regexes below
            // that ignore case.
            features[18] = if (htmlDump.contains("password")) 1.0f else 0.0f
            features[19] = if (matchesPattern(
                    "(?i)(confirm.*password)|(password.*(confirmation|confirm)|confirmation)",
                    htmlDump
                )
            ) 1.0f else 0.0f
            features[20] = if (matchesPattern("(?i)(sign in)|login|signIn", htmlDump)) 1.0f else 0.0f
            features[21] = if (matchesPattern(
                    "(?i)(sign.*(up|now)|registration|register|(create|apply).*(profile|account)|open.*account|account.*(open|creation|application)|enroll|join.*now)",
                    htmlDump
                )
            ) 1.0f else 0.0f

            features[22] = if (matchesRule("PURCHASE", "BUTTON_TEXT", textContent)) 1.0f else 0.0f
            features[24] = if (matchesRule("PURCHASE", "PAGE_TITLE", normalizedTitle)) 1.0f else 0.0f

            // Example: "add to" counts when followed by whitespace or the end of the text, so "add
            // to" and "add to bag" match but "add today" does not; "cart" matches anywhere.
            features[25] = if (matchesPattern("(?i)add to(\\s|\\Z)|update(\\s|\\Z)|cart", hintText)) 1.0f else 0.0f
            // The title test adds "shop" and "buy" to the set used on the hint in slot 25.
            features[27] = if (matchesPattern(
                    "(?i)add to(\\s|\\Z)|update(\\s|\\Z)|cart|shop|buy",
                    normalizedTitle
                )
            ) 1.0f else 0.0f

            // LEAD rules use the same inputs as the other events: collected text for BUTTON_TEXT
            // and the joined title for PAGE_TITLE.
            features[28] = if (matchesRule("LEAD", "BUTTON_TEXT", textContent)) 1.0f else 0.0f
            features[29] = if (matchesRule("LEAD", "PAGE_TITLE", normalizedTitle)) 1.0f else 0.0f
            return features
        }

        /**
         * v1's raw bits fill the high 32 bits and v2's the low 32. The mask stops v2's sign
         * extension from overwriting the high half. Example: 1.0f (0x3F800000) and -0.0f
         * (0x80000000) give 0x3F80000080000000.
         */
        @JvmStatic
        fun packFloats(v1: Float, v2: Float): Long {
            val bits1 = java.lang.Float.floatToRawIntBits(v1).toLong()
            val bits2 = java.lang.Float.floatToRawIntBits(v2).toLong()
            return (bits1 shl 32) or (bits2 and 0xFFFFFFFFL)
        }

        /**
         * Case-sensitive substring test that returns on the first hit. Callers lowercase the texts
         * so that the lowercase keywords match. An empty keyword list returns false.
         */
        @JvmStatic
        fun containsAny(keywords: Array<String>, texts: Array<String>): Boolean {
            for (keyword in keywords) {
                for (text in texts) {
                    if (text.contains(keyword)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Appends lowercased text and hint in pre-order, each followed by a space, and skips empty
         * values. Example: node "Buy" with child "Now" gives "buy now ". A non-object child throws
         * JSONException to the caller.
         */
        @JvmStatic
        fun collectText(
            view: JSONObject,
            textContent: StringBuilder,
            hintContent: StringBuilder
        ) {
            val rawText = view.optString("text", "").lowercase(Locale.getDefault())
            val rawHint = view.optString("hint", "").lowercase(Locale.getDefault())
            if (!rawText.isEmpty()) {
                textContent.append(rawText).append(" ")
            }
            if (!rawHint.isEmpty()) {
                hintContent.append(rawHint).append(" ")
            }
            val children = view.optJSONArray("childviews") ?: return
            for (i in 0 until children.length()) {
                collectText(children.getJSONObject(i), textContent, hintContent)
            }
        }

        /**
         * Adds element by element over dest's length, so src must be at least as long. Every
         * caller in this file passes two 30-slot arrays.
         */
        @JvmStatic
        fun addFeatures(dest: FloatArray, src: FloatArray) {
            for (i in dest.indices) {
                dest[i] += src[i]
            }
        }

        /**
         * The native prompt takes precedence: the custom prompt is only considered when
         * rating_enabled is false.
         */
        @JvmStatic
        fun requestReviewIfEligible(actionName: String) {
            val prefs = Prefs2.prefs

            if (prefs.getBoolean("rating_enabled", false)) {
                AppUtils.log(REVIEW_TAG, "showNativeReviewIfRequired")
                showNativeReviewIfRequired(actionName, prefs)
            } else if (prefs.getBoolean("rating_custom_enabled", false)) {
                AppUtils.log(REVIEW_TAG, "showCustomReviewIfRequired")
                showCustomReviewIfRequired(actionName, prefs)
            } else {
                AppUtils.log(REVIEW_TAG, "Rating is disabled")
            }
        }

        /**
         * Gates run in order, and the first that fails logs its values and returns. They are:
         * native rating enabled, launch_count at least rating_min_launches (default 10), the
         * action enabled, rating_min_retention days (default 3) since launch_date, a nonzero
         * rating_p_factor together with a paid user, and the app version not excluded. Example: 12
         * launches, but a first launch 2 days ago against 3 required, stops at the retention gate.
         */
        private fun showNativeReviewIfRequired(
            actionName: String,
            prefs: SharedPreferences
        ) {
            if (!prefs.getBoolean("rating_enabled", false)) {
                AppUtils.log(REVIEW_TAG, "ratingEnabled = ${prefs.getBoolean("rating_enabled", false)}")
                return
            }
            val launchCount = prefs.getInt("launch_count", 0)
            val minimumLaunches = prefs.getInt("rating_min_launches", 10)
            if (launchCount < minimumLaunches) {
                AppUtils.log(REVIEW_TAG, "launchCount = $launchCount ratingMinLaunches = $minimumLaunches")
                return
            }
            if (!isRatingActionEnabled(actionName)) {
                AppUtils.log(REVIEW_TAG, "Action $actionName is not available")
                return
            }
            val firstLaunchDate = prefs.getLong("launch_date", 0)
            val currentDate = Calendar.getInstance().timeInMillis
            // A missing launch_date reads as 0, so the elapsed time is measured from the epoch and
            // this gate passes.
            if ((currentDate - firstLaunchDate) < TimeUnit.DAYS.toMillis(prefs.getInt("rating_min_retention", 3).toLong())) {
                AppUtils.log(REVIEW_TAG, "firstLaunchDateInMillis = $firstLaunchDate ratingMinRetention = ${prefs.getInt("rating_min_retention", 3)}")
                return
            }
            if (prefs.getInt("rating_p_factor", 0) == 0 || !prefs.getBoolean("user_is_paid", false)) {
                AppUtils.log(REVIEW_TAG, "ratingPFactor = ${prefs.getInt("rating_p_factor", 0)} userIsPaid = ${prefs.getBoolean("user_is_paid", false)}")
                return
            }
            val pm = AppUtils.appContext().packageManager
            val packageName = AppUtils.appContext().packageName
            // The version name of this app's own package is compared against the excluded set from
            // Prefs2.
            val version = pm.getPackageInfoCompat(packageName).versionName
            if (Prefs2.getRatingExcludedVersions().contains(version)) {
                AppUtils.log(REVIEW_TAG, "ratingExcludedVersions = ${Prefs2.getRatingExcludedVersions()} version = $version")
                return
            }
            AppUtils.log(REVIEW_TAG, "reset launchCount and firstLaunchDateInMillis")
            // Both counters are cleared before the flow is requested, so this chance is used up
            // even if the request later fails.
            prefs.edit().putInt("launch_count", 0).apply()
            prefs.edit().putLong("launch_date", 0).apply()
            showNativeReviewWindow()
        }

        private fun showNativeReviewWindow() {
            AppUtils.log(REVIEW_TAG, "trying to show review window")
            // Without the store's review service the task fails with a ReviewException. The
            // listener below receives it like any other result.
            App.reviewManager.requestReviewFlow().addOnCompleteListener(DispatchHandler(0)::onReviewComplete)
        }

        /**
         * After the enable, launch-count (default minimum 1) and action gates, exactly one branch
         * applies. If the user declined, the emoji sheet is shown once rating_custom_weeks*7 days
         * have passed since the last show. Otherwise, if the store redirect was declined, the
         * rate-only sheet is shown after the same wait. Otherwise the emoji sheet is shown after
         * rating_custom_months*30 days.
         */
        private fun showCustomReviewIfRequired(
            actionName: String,
            prefs: SharedPreferences
        ) {
            if (!prefs.getBoolean("rating_custom_enabled", false)) {
                AppUtils.log(
                    REVIEW_TAG,
                    "ratingCustomEnabled = ${
                        prefs.getBoolean("rating_custom_enabled", false)
                    }"
                )
                return
            }
            val launchCount = prefs.getInt("launch_count", 0)
            val minimumLaunches = prefs.getInt("rating_custom_min_launches", 1)
            if (launchCount < minimumLaunches) {
                AppUtils.log(
                    REVIEW_TAG,
                    "launchCount = $launchCount ratingCustomMinLaunches = $minimumLaunches"
                )
                return
            }
            if (!isRatingActionEnabled(actionName)) {
                AppUtils.log(REVIEW_TAG, "Action $actionName is not available")
                return
            }
            // Checked before the store-redirect flag, so a user with both flags set gets the emoji
            // sheet.
            if (prefs.getBoolean("rating_custom_declined", false)) {
                // Example: rating_custom_weeks 2 gives 14 days, and a last show 10 days ago is
                // within them, so nothing is shown.
                if (isWithinDays(
                        prefs.getInt("rating_custom_weeks", 0) * 7,
                        Prefs2.getRatingCustomShowDate()
                    )
                ) {
                    AppUtils.log(
                        REVIEW_TAG,
                        "It has not been ${
                            prefs.getInt("rating_custom_weeks", 0)
                        } weeks since the last show date ${
                            formatShowDate(Prefs2.getRatingCustomShowDate())
                        }."
                    )
                    return
                }
                AppUtils.log(REVIEW_TAG, "Show custom review")
                showCustomReviewSheet(
                    CustomReviewViewType.EMOJI,
                    actionName
                )
                return
            }
            if (prefs.getBoolean("rating_custom_store_redirect_declined", false)) {
                if (isWithinDays(
                        prefs.getInt("rating_custom_weeks", 0) * 7,
                        Prefs2.getRatingCustomShowDate()
                    )
                ) {
                    AppUtils.log(
                        REVIEW_TAG,
                        "It has not been ${
                            prefs.getInt("rating_custom_weeks", 0)
                        } weeks since the last show date ${
                            formatShowDate(Prefs2.getRatingCustomShowDate())
                        }."
                    )
                    return
                }
                AppUtils.log(REVIEW_TAG, "Show store visit only")
                showCustomReviewSheet(
                    CustomReviewViewType.RATE_APP_ONLY,
                    actionName
                )
                return
            }
            // The test is negated: the sheet appears only once the wait has passed. With months at
            // 0, any last show date in the past already passes.
            if (!isWithinDays(
                    prefs.getInt("rating_custom_months", 0) * 30,
                    Prefs2.getRatingCustomShowDate()
                )
            ) {
                AppUtils.log(REVIEW_TAG, "Show custom review")
                showCustomReviewSheet(CustomReviewViewType.EMOJI, actionName)
            } else {
                AppUtils.log(
                    REVIEW_TAG,
                    "It has not been ${
                        prefs.getInt("rating_custom_months", 0)
                    } months since the last show date ${
                        formatShowDate(Prefs2.getRatingCustomShowDate())
                    }."
                )
            }
        }

        // Formats the last show date with the shared, lazily created date format.
        private fun formatShowDate(showDate: Long): String {
            // Built once from a string resource pattern and the current locale, then cached. A
            // later locale change does not affect the cached format.
            if (com.evsatro.evsatro.ui.photos.utils.AppDates.ratingShowDateFormat == null) {
                val pattern = AppUtils.getString(null, 2132017801)
                val locale = AppUtils.currentLocale()
                com.evsatro.evsatro.ui.photos.utils.AppDates.ratingShowDateFormat = SimpleDateFormat(pattern, locale)
            }
            val dateFormat: DateFormat = com.evsatro.evsatro.ui.photos.utils.AppDates.ratingShowDateFormat
            return dateFormat.format(Date(showDate))
        }

        /**
         * Each known action is enabled by the boolean preference "rating_" plus the action name,
         * for example about_view reads rating_about_view. A missing preference or an unknown
         * action yields false.
         */
        @JvmStatic
        fun isRatingActionEnabled(action: String): Boolean {
            val prefs = Prefs2.prefs
            return when (action) {
                "settings_cellular_upload_switch" -> prefs.getBoolean(
                    "rating_settings_cellular_upload_switch",
                    false
                )

                "contacts_backup_manual" -> prefs.getBoolean(
                    "rating_contacts_backup_manual",
                    false
                )

                "settings_security_switch" -> prefs.getBoolean(
                    "rating_settings_security_switch",
                    false
                )

                "photos_actions_manual_upload" -> prefs.getBoolean(
                    "rating_photos_actions_manual_upload",
                    false
                )

                "settings_video_upload_switch" -> prefs.getBoolean(
                    "rating_settings_video_upload_switch",
                    false
                )

                "cleaning_clean_click" -> prefs.getBoolean(
                    "rating_cleaning_clean_click",
                    false
                )

                "photos_actions_download" -> prefs.getBoolean(
                    "rating_photos_actions_download",
                    false
                )

                "photos_actions_add_to_favorites" -> prefs.getBoolean(
                    "rating_photos_actions_add_to_favorites",
                    false
                )

                "theme_color_switch" -> prefs.getBoolean(
                    "rating_theme_color_switch",
                    false
                )

                "about_view" -> prefs.getBoolean(
                    "rating_about_view",
                    false
                )

                "auto_uploading_switched_on" -> prefs.getBoolean(
                    "rating_auto_uploading_switched_on",
                    false
                )

                "photos_filters_favorites" -> prefs.getBoolean(
                    "rating_photos_filters_favorites",
                    false
                )

                "family_cloud_actions_album_add" -> prefs.getBoolean(
                    "rating_family_cloud_actions_album_add",
                    false
                )

                else -> false
            }
        }

        /**
         * Inclusive: exactly days old counts as within. Example: days 14 and an activity 10 days
         * ago give a 10-day difference, so true. A timestamp in the future gives a negative
         * difference, so true.
         */
        @JvmStatic
        fun isWithinDays(days: Int, activityTimeInMillis: Long): Boolean {
            val diff = System.currentTimeMillis() - activityTimeInMillis
            val daysInMillis = TimeUnit.DAYS.toMillis(days.toLong())
            return diff <= daysInMillis
        }

        /**
         * Maps the whole content read-only. A Java NIO mapping stays valid after the channel and
         * descriptor are closed by the use blocks. It returns null when the resolver yields no
         * descriptor or an IOException, including FileNotFoundException, is thrown.
         */
        @JvmStatic
        fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
            try {
                context.contentResolver.openFileDescriptor(uri, "r", null)?.use { fd ->
                    FileInputStream(fd.fileDescriptor).use { inputStream ->
                        val channel = inputStream.channel
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
                    }
                }
            } catch (e: IOException) {
                return null
            }
            return null
        }

        /**
         * The resource stream is closed in finally even if copying throws. A missing resource id
         * makes openRawResource throw to the caller.
         */
        @JvmStatic
        fun copyRawResource(out: File, res: Resources, rc: Int): Boolean {
            var inputStream: InputStream? = null
            try {
                inputStream = res.openRawResource(rc)
                return copyStreamToFile(out, inputStream)
            } finally {
                closeQuietly(inputStream)
            }
        }

        /**
         * Overwrites out instead of appending. Disk writes are allowed under StrictMode for this
         * thread only during the copy, and the previous policy is restored in finally. The input
         * stream is read to its end but left open for the caller. On IOException it logs, returns
         * false, and may leave partial content in out.
         */
        @JvmStatic
        fun copyStreamToFile(out: File, inputStream: InputStream): Boolean {
            val threadPolicy = StrictMode.allowThreadDiskWrites()
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(out, false)
                val buffer = ByteArray(1024)
                var readLen: Int
                while (inputStream.read(buffer).also { readLen = it } != -1) {
                    fileOutputStream.write(buffer, 0, readLen)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(fileOutputStream)
                StrictMode.setThreadPolicy(threadPolicy)
            }
        }

        /**
         * A null argument is ignored. Only IOException is swallowed; other exceptions from close
         * propagate.
         */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) { }
            }
        }

        /**
         * Candidate names are ".font<pid>-<tid>-" plus 0 to 99, for example ".font1234-5678-0".
         * createNewFile is atomic, so two threads never get the same file. It returns null without
         * a cache dir or when all 100 names already exist.
         */
        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            val cacheDir = context.cacheDir
            if (cacheDir == null) {
                return null
            }
            val f = File(cacheDir, ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-")
            for (i in 0..99) {
                val file = File(cacheDir, f.name + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun findHintParent(view: View, editorInfo: EditorInfo, inputConnection: InputConnection?) {
            if (inputConnection != null && editorInfo.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun setLightStatusBars(window: Window, light: Boolean) {
            // From API 30 the flag goes to Window.setDecorFitsSystemWindows. Below that, light clears the 0x700
            // visibility bits and otherwise sets them, keeping all other bits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(light)
            } else {
                val view = window.decorView
                val currentFlags = view.systemUiVisibility
                view.systemUiVisibility = if (light) currentFlags and 0x700.inv() else currentFlags or 0x700
            }
        }

        /**
         * The preferences are written before the sheet is built: launch_count is reset,
         * rating_custom_shown is incremented and the show date is set to now. That later show date
         * starts the waiting periods in showCustomReviewIfRequired. Without a main activity the !!
         * throws after these writes have already been applied.
         */
        @JvmStatic
        fun showCustomReviewSheet(
            reviewType: CustomReviewViewType,
            action: String
        ) {
            val prefs = Prefs2.prefs
            prefs.edit().putInt("launch_count", 0).apply()
            val shown = prefs.getInt("rating_custom_shown", 0) + 1
            prefs.edit().putInt("rating_custom_shown", shown).apply()
            val currentTime = System.currentTimeMillis()
            prefs.edit().putLong("rating_custom_show_date", currentTime).apply()
            val customReviewBottomSheet = CustomReviewBottomSheet()
            // The sheet receives the view type by its enum name under "review_type".
            val arguments = bundleOf("review_type" to reviewType.name)
            customReviewBottomSheet.arguments = arguments
            customReviewBottomSheet.rateChangeListener = RatingListener(customReviewBottomSheet, action)
            val fragmentManager = AppHelpers.getApp().mainActivityRef?.supportFragmentManager
            customReviewBottomSheet.show(fragmentManager!!, "CustomReviewBottomSheet")
        }

        // The accessibility text of a styled string, with its spans, as the Compose text library
        // builds it; fonts are resolved against the app's context.
        @OptIn(InternalTextApi::class)
        @JvmStatic
        fun toAccessibilitySpannableString(
            styledText: AnnotatedString,
            density: Density,
            urlSpanCache: URLSpanCache
        ): SpannableString =
            styledText.toAccessibilitySpannableString(
                density, createFontFamilyResolver(AppUtils.appContext()), urlSpanCache
            )

        @OptIn(ExperimentalTextApi::class)
        @JvmStatic
        fun createResourceFont(resId: Int, weight: FontWeight): Font {
            // Normal style, blocking load and empty variation settings; only the resource and
            // weight vary.
            return Font(resId, weight, FontStyle.Normal, FontLoadingStrategy.Blocking, FontVariation.Settings())
        }

        // Returns -1 when no bit is set.
        @JvmStatic
        fun countTrailingZeros(l: Long): Int {
            // Halves the search window, first 32 bits, then 16, 8 and 4, then checks the last four
            // bits one by one. Example: 0x50 keeps n at 0 through the 32, 16 and 8 checks, adds 4
            // when the low nibble is 0, then finds bit 0 set, giving 4. For 0 the sum reaches 60
            // before the final branch sets -1.
            var x = l
            var n: Int
            if ((0xffffffffL and x) == 0L) {
                n = 32
                x = x shr 32
            } else {
                n = 0
            }
            if ((0xffffL and x) == 0L) {
                n += 16
                x = x shr 16
            }
            if ((0xffL and x) == 0L) {
                n += 8
                x = x shr 8
            }
            if ((0xfL and x) == 0L) {
                n += 4
                x = x shr 4
            }
            if ((1L and x) == 0L) {
                if ((2L and x) != 0L) {
                    n++
                } else if ((4L and x) != 0L) {
                    n += 2
                } else if ((x and 8L) != 0L) {
                    n += 3
                } else {
                    n = -1
                }
            }
            return n
        }

        @JvmStatic
        fun parseVersionCode(version: String): Long {
            val list = version.split('.')
            return (list[0].padStart(3, '0') + list[1].padStart(3, '0') +
                list[2].padStart(3, '0') + list[3].padStart(3, '0')).toLong()
        }

        // Returns the index of value, or -(insertion point + 1) when it is missing.
        @JvmStatic
        fun binarySearch(value: Int, array: IntArray): Int {
            // Requires an ascending array. The unsigned shift keeps the midpoint correct even if
            // low+high overflows. Example: searching 6 in [2, 5, 9] ends with low 2, giving -3.
            // With duplicates, any matching index may be returned.
            var high = array.size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (value > midValue) {
                    low = mid + 1
                    continue
                }
                if (value >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        @JvmStatic
        fun joinList(list: List<*>, separator: String, transform: ((Any?) -> CharSequence)?, mask: Int): String {
            var separatorText = separator
            var elementTransform = transform
            if ((mask and 1) != 0) {
                separatorText = ", "
            }
            if ((mask and 0x20) != 0) {
                elementTransform = null
            }
            val builder = StringBuilder()
            builder.append("")
            var count = 0
            for (i in 0 until list.size) {
                val element = list[i]
                if (++count > 1) {
                    builder.append(separatorText)
                }
                // Element transforms are not supported here and end in an exception.
                if (elementTransform != null) {
                    elementTransform.invoke(element)
                    throw NullPointerException()
                }
                if (element == null || element is CharSequence) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        /**
         * From API 26 the view's platform autofill id is wrapped; on older versions the result is
         * null.
         */
        @JvmStatic
        fun getAutofillIdCompat(view: View): AutofillIdCompat? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id: AutofillId = view.autofillId
                return AutofillIdCompat.toAutofillIdCompat(id)
            }
            return null
        }
    }

    /**
     * These abstract members carry no behavior here. The suspend ones can only be called from a
     * coroutine or another suspend function.
     */
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?): Any?

    abstract suspend fun registerTrigger(uri: Uri): Any?

    abstract fun buildClient(
        context: Context,
        looper: Looper,
        config: ClientSettings,
        options: ApiOptions,
        connectedCallback: ConnectionCallbacks,
        failedListener: OnConnectionFailedListener
    ): Api.Client

    abstract suspend fun fetchResult(): String

    abstract fun setTextStyle(value: Int)

    abstract fun onTypefaceReady(typeface: Typeface, fromCache: Boolean)

}
