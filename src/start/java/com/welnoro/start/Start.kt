package com.welnoro.start

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.welnoro.stubs.device.SimulatedDevices
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: Robolectric hosts the app. It boots MyApplication and the manifest's launcher activity with the
 * stand-ins of stubs/ running, prints the screen, then reads commands from standard input:
 * tap ID, longtap ID, swipe ID DX (a finger drags the view DX pixels along x), type ID TEXT, back, wait MS,
 * screen, open (after the app has closed), close (the app is swiped away), away MAC (a device leaves Bluetooth
 * range), fault MAC CODE and devpwd MAC PWD (a fault or a new password at a device), quit. ID is a view's id
 * name, optionally ID:N for the N-th view with that id (0-based, e.g. list rows), or else a visible text.
 * Images print as their drawable's name.
 */
object Start {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(Request.method(StartSession::class.java, "run"))
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartSession {
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var lastToast: CharSequence? = null

    @Test
    fun run() {
        Stands.startAll()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        settle(500)
        printScreen()
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine() ?: break
            val words = line.trim().split(" ", limit = 3)
            if (words[0].isEmpty()) continue
            println("> ${line.trim()}")
            try {
                when (words[0]) {
                    "tap" -> toucher(find(words.getOrNull(1))) { it.isClickable }.performClick()
                    "longtap" -> toucher(find(words.getOrNull(1))) { it.isLongClickable }.performLongClick()
                    "swipe" -> swipe(find(words.getOrNull(1)), words.getOrElse(2) { "0" }.toFloat())
                    "type" -> (find(words.getOrNull(1)) as EditText).setText(words.getOrElse(2) { "" })
                    "back" -> dialog()?.onBackPressed() ?: top()?.onBackPressed()
                    "wait" -> settle(words.getOrNull(1)?.toLongOrNull() ?: 1000)
                    "screen" -> {}
                    // The launcher icon again: the app comes back with its saved data, as after closing it
                    "open" -> if (stack.isEmpty()) open(launch)
                    // Swiping the app away from the recent apps: every page closes
                    "close" -> stack.forEach { it.get().finish() }
                    // Walking away from a device: it drops out of Bluetooth range
                    "away" -> SimulatedDevices.away(words.getOrElse(1) { "" })
                    // At the device: a fault (CODE 0 clears it), or another phone setting a new password
                    "fault" -> SimulatedDevices.fault(words.getOrElse(1) { "" }, words.getOrElse(2) { "0" }.toInt())
                    "devpwd" -> SimulatedDevices.devpwd(words.getOrElse(1) { "" }, words.getOrElse(2) { "" })
                    "quit" -> break
                    else -> println("commands: tap ID, longtap ID, swipe ID DX, type ID TEXT, back, wait MS, screen, open, close, away MAC, fault MAC CODE, devpwd MAC PWD, quit")
                }
                settle(300)
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
                e.stackTrace.take(8).forEach { println("!   at $it") }
            }
            if (stack.isEmpty()) { println("(the app has closed: open starts it again)"); continue }
            printScreen()
        }
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** The open dialog of the top activity: a dialog of an activity below it is covered, as on a screen. */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        var c = d.context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        d.isShowing && (c === top() || c !is Activity)
    }

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs the main looper in step with real time, so that timers, threads and posted work all move on. */
    private fun settle(ms: Long) {
        var left = ms
        do {
            val step = minOf(left, 50L)
            Thread.sleep(step)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            follow()
            left -= step
        } while (left > 0)
    }

    /** Starts the activities the app asked for and drops the ones it finished, as the system would. */
    private fun follow() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val started = top()?.let { shadowOf(it).nextStartedActivity } ?: app.nextStartedActivity ?: break
            if (started.component == null) { println("(intent for another app: $started)"); continue }
            top()?.let { stack.last().pause().stop() }
            open(started)
        }
        while (stack.isNotEmpty() && top()!!.isFinishing) {
            val gone = stack.removeAt(stack.size - 1)
            val result = shadowOf(gone.get())
            gone.pause().stop().destroy()
            stack.lastOrNull()?.let { below ->
                shadowOf(below.get()).receiveResult(gone.get().intent, result.resultCode, result.resultIntent)
                if (!below.get().isFinishing) below.restart().resume()
            }
        }
    }

    private fun roots(): List<View> = listOfNotNull(dialog()?.window?.decorView, top()?.window?.decorView)

    private fun find(id: String?): View {
        requireNotNull(id) { "which view?" }
        val name = id.substringBefore(':')
        val index = id.substringAfter(':', "0").toIntOrNull() ?: 0
        for (root in roots()) {
            val all = mutableListOf<View>()
            walk(root) { all.add(it) }
            val shown = all.filter { it.isShown }
            val byId = shown.filter { it.id != View.NO_ID && idName(it) == name }
            byId.getOrNull(index)?.let { return it }
            shown.firstOrNull { it is TextView && it.text.toString() == id }?.let { return it }
        }
        error("no view $id on the screen")
    }

    /** A finger goes down on the view, moves DX pixels along x (negative is left) and lifts. */
    private fun swipe(view: View, dx: Float) {
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0))
    }

    /** A touch lands on the view, or on the first parent that takes it, as on a screen. */
    private fun toucher(view: View, takes: (View) -> Boolean): View {
        var v = view
        while (!takes(v) && v.parent is View) v = v.parent as View
        return if (takes(v)) v else view
    }

    private fun walk(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), action)
    }

    private fun idName(view: View): String? =
        try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    private fun printScreen() {
        val activity = top() ?: return
        println("== ${activity.javaClass.simpleName}")
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) println("toast: $it") }
        lastToast = ShadowToast.getTextOfLatestToast()
        dialog()?.let {
            println("-- dialog ${it.javaClass.simpleName}")
            print(it.window!!.decorView, "  ")
            println("-- under it:")
        }
        print(activity.window.decorView, "  ")
    }

    private fun print(root: View, indent: String) {
        walk(root) { v ->
            if (!v.isShown) return@walk
            val name = if (v.id != View.NO_ID) idName(v) else null
            val text = (v as? TextView)?.let { t -> if (v is EditText && t.text.isEmpty()) "[${t.hint ?: ""}]" else t.text.toString() }
            if (name == null && text.isNullOrEmpty()) return@walk
            // An image shows as the name of its drawable resource
            val image = (v as? ImageView)?.drawable?.let { shadowOf(it).createdFromResId }?.takeIf { it > 0 }
            println("$indent${name ?: "-"} ${v.javaClass.simpleName}${if (text.isNullOrEmpty()) "" else " \"${text.replace("\n", " ")}\""}" +
                (image?.let { " <${v.resources.getResourceEntryName(it)}>" } ?: ""))
        }
    }
}
