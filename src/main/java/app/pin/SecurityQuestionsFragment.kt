/*
 * Collects one security answer inside a parent fragment. The user picks a question in a radio
 * group and types an answer, and submit passes both texts to the parent. onAttach requires the
 * parent to implement SecurityQuestionsListener and keeps it as callback. That happens before
 * onViewCreated wires the text watcher and submit button and calls onReady. The watcher enables
 * submit only while the answer is non-empty, and each accepted submission empties the field, which
 * disables submit again.
 */
package app.pin

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import app.databinding.RadioFormBinding

class SecurityQuestionsFragment : Fragment() {

    /**
     * Assigned in onAttach, which runs before onViewCreated and submitAnswer read it.
     */
    private lateinit var callback: SecurityQuestionsListener

    private lateinit var binding: RadioFormBinding

    interface SecurityQuestionsListener {

        fun onReady()

        fun onAnswerSubmitted(question: String, answer: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RadioFormBinding.inflate(inflater, container, false)

        val v = binding.root

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up listener for editText.
        binding.editText.addTextChangedListener(createTextWatcher())

        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        callback.onReady()
    }

    /**
     * Needs the view to exist, since binding is only set in onCreateView.
     */
    fun setQuestionText(text: String) {
        binding.messageView.text = text
    }

    fun clearAnswerText() {
        binding.editText.setText("")
    }

    fun hideOptions() {
        // Does nothing while the fragment is not added to its host.
        if (isAdded) {
            binding.radioGroup.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment

        // This type check also rejects a null parent, throwing IllegalStateException with the
        // parent in the message.
        if (parent !is SecurityQuestionsListener) {
            throw IllegalStateException("$parent must implement SecurityQuestionsListener}")
        }

        callback = parent
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text, as after clearAnswerText, disables submit and greys it; any
                // character enables it in white. Until the first change, the button keeps its
                // layout state.
                if (s.toString().isEmpty()) {
                    binding.submitButton.isEnabled = false
                    binding.submitButton.setTextColor(Color.GRAY)
                } else {
                    binding.submitButton.isEnabled = true
                    binding.submitButton.setTextColor(Color.WHITE)
                }
            }
        }
    }

    private fun onSubmitClicked(view: View?) {
        submitAnswer()
    }

    private fun submitAnswer() {
        // The checked button's position in the group is used to fetch it and read its label as the
        // question. With no button checked the answer is not taken.
        val id = binding.radioGroup.checkedRadioButtonId
        val radio = binding.radioGroup.findViewById<View>(id)

        val radioIndex = binding.radioGroup.indexOfChild(radio)

        val btn = binding.radioGroup.getChildAt(radioIndex) as? RadioButton ?: return

        // Prefixing "" turns the label's CharSequence into a String.
        val selection = "" + btn.text

        val optionalAnswer = "" + binding.editText.text

        // The question passed on is the button's visible label, not its id or index.
        callback.onAnswerSubmitted(selection, optionalAnswer)

        // Clearing after the callback fires onTextChanged with empty text, which disables submit
        // until new input.
        clearAnswerText()
    }

    companion object {

        private val TAG = SecurityQuestionsFragment::class.java.canonicalName
    }
}
