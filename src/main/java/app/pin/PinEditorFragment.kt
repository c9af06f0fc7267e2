/*
 * Runs a four-digit PIN pad inside a parent fragment. Each digit button goes through
 * onDigitPressed, which adds the digit to pin and lights the matching box in pinBoxes. When the
 * fourth digit lands, it posts the finished PIN to the parent. The parent must implement
 * PinEditorListener, which onAttach checks. It hears onEditorReady once the views are wired,
 * onPinEntered with the PIN, and onConfirm from taps on the help text. Clear and backspace unlight
 * boxes as they drop digits, so the lit boxes follow pin's length.
 */
package app.pin

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.NumberPadBinding
import com.garsalio.period.R

class PinEditorFragment : Fragment() {

    /**
     * Set in onCreateView, so setTitle and showHelpView must run only after the view exists.
     */
    private lateinit var binding: NumberPadBinding
    /**
     * Bound to the looper of the thread that builds the fragment; schedulePinCallback posts
     * through it.
     */
    private val handler: Handler = Handler()
    /**
     * Set in onAttach from the parent fragment; while it is null the safe calls make each
     * notification a no-op.
     */
    private var listener: PinEditorListener? = null
    /**
     * Holds the four box views, one per PIN digit, filled in onViewCreated in display order; index
     * n shows digit n.
     */
    private val pinBoxes: ArrayList<View> = ArrayList()

    /**
     * Digits entered so far, 0 to 4 characters; tapping button3 then button1 gives "20".
     */
    private var pin = ""

    interface PinEditorListener {

        fun onEditorReady()

        fun onPinEntered(pin: String)

        fun onConfirm()
    }

    /**
     * Public reset for the parent; unlike clearPin it unlights every box even when pin is already
     * empty.
     */
    fun resetPinDisplay() {
        pin = ""
        pinBoxes.forEach { resetPinBox(it) }
    }

    /**
     * Changing the title also wipes any half-entered PIN, so each new prompt starts from zero
     * digits.
     */
    fun setTitle(title: String) {
        binding.textView6.text = title
        resetPinDisplay()
    }

    /**
     * textView1 is also the confirm control, so showing it is what lets the user trigger
     * onConfirm.
     */
    fun showHelpView() {
        binding.textView1.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NumberPadBinding.inflate(inflater, container, false)

        val v = binding.root

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Wire up button click listeners.
        // Button clicks input digit for PIN.
        binding.button1.setOnClickListener { onDigit0Click(it) }
        binding.button2.setOnClickListener { onDigit1Click(it) }
        binding.button3.setOnClickListener { onDigit2Click(it) }
        binding.button4.setOnClickListener { onDigit3Click(it) }
        binding.button5.setOnClickListener { onDigit4Click(it) }
        binding.button6.setOnClickListener { onDigit5Click(it) }
        binding.button7.setOnClickListener { onDigit6Click(it) }
        binding.button8.setOnClickListener { onDigit7Click(it) }
        binding.button9.setOnClickListener { onDigit8Click(it) }
        binding.button10.setOnClickListener { onDigit9Click(it) }

        // Set up click listener for digit button.
        binding.button10.setOnClickListener { onDigitKeyClick(it) }

        // Clear button.
        binding.imageView2.setOnClickListener { onClearClicked(it) }

        // Backspace button.
        binding.imageView1.setOnClickListener { onBackspaceClicked(it) }

        // Initialize views "used" for PIN bullets.
        pinBoxes.clear()
        pinBoxes.add(binding.textView2)
        pinBoxes.add(binding.textView3)
        pinBoxes.add(binding.textView4)
        pinBoxes.add(binding.textView5)

        // PinEditor confirm.
        binding.textView1.setOnClickListener(createConfirmListener())

        // Fires last, so the parent sees wired buttons and filled boxes and may call setTitle or
        // showHelpView.
        listener?.onEditorReady()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A parent that is not a PinEditorListener fails here at attach time, with the
            // parent's name in the message.
            listener = parentFragment as PinEditorListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                parentFragment.toString() + " must implement " +
                        PinEditorListener::class.java
            )
        }
    }

    private fun onDigitKeyClick(v: View) {
        onDigitPressed(v)
    }

    private fun onClearClicked(view: View?) {
        clearPin()
    }

    private fun onBackspaceClicked(v: View?) {
        deleteLastDigit()
    }

    private fun createConfirmListener(): View.OnClickListener {
        return View.OnClickListener { v -> onConfirmClicked(v) }
    }

    private fun onConfirmClicked(v: View?) {
        listener?.onConfirm()
    }

    private fun clearPin() {
        if (pin.isEmpty()) {
            return
        }

        pin = ""
        pinBoxes.forEach { resetPinBox(it) }
    }

    private fun deleteLastDigit() {
        if (pin.isEmpty()) {
            return
        }

        // The box index is taken before trimming; with pin "205", box 2 is unlit and pin becomes
        // "20".
        resetPinBox(pinBoxes[pin.length - 1])
        pin = pin.substring(0, pin.length - 1)
    }

    private fun resetPinBox(v: View) {
        // Without an attached context no drawable can be loaded, so the box keeps its current
        // background.
        val context = context ?: return

        v.background = ContextCompat.getDrawable(context, R.drawable.unlitted_pin_box_drawable)
    }

    private fun highlightPinBox(v: View) {
        val context = context ?: return

        v.background = ContextCompat.getDrawable(context, R.drawable.litted_pin_box_drawable)
    }

    private fun schedulePinCallback() {
        // Callback with a slight delay.
        handler.postDelayed({ notifyPinComplete() }, 1)
    }

    private fun notifyPinComplete() {
        // Reads pin when the post runs, not when it was scheduled.
        listener?.onPinEntered(pin)
    }

    // ON DIGIT CLICKED

    private fun onDigitPressed(v: View) {
        // A fifth tap is ignored, so pin never grows past the four boxes.
        if (pin.length >= 4) {
            return
        }

        var digit: Int? = null

        // Views are matched against the binding buttons; button1 enters 0 and button10 enters 9,
        // one below its number.
        when (v) {
            binding.button1 -> {
                digit = 0
            }
            binding.button2 -> {
                digit = 1
            }
            binding.button3 -> {
                digit = 2
            }
            binding.button4 -> {
                digit = 3
            }
            binding.button5 -> {
                digit = 4
            }
            binding.button6 -> {
                digit = 5
            }
            binding.button7 -> {
                digit = 6
            }
            binding.button8 -> {
                digit = 7
            }
            binding.button9 -> {
                digit = 8
            }
            binding.button10 -> {
                digit = 9
            }
        }

        digit?.let { pin += it }

        // The box just filled sits at the new length minus one; the first digit lights box 0.
        highlightPinBox(pinBoxes[pin.length - 1])

        // Only reaching exactly four schedules the callback; the guard above blocks another until
        // a digit is removed.
        if (pin.length == 4) {
            schedulePinCallback()
        }
    }

    private fun onDigit0Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit1Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit2Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit3Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit4Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit5Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit6Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit7Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit8Click(v: View) {
        onDigitPressed(v)
    }

    private fun onDigit9Click(v: View) {
        onDigitPressed(v)
    }

    companion object {

        private val TAG = PinEditorFragment::class.java.simpleName
    }
}
