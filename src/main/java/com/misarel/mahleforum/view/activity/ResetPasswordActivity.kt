/*
 * Shows the reset-password screen. onCreate inflates the layout, injects the API service and reads
 * userId and email from the intent extras, then wires the listeners. Typing a new password updates
 * a strength label and a colored progress bar. Save runs ordered validation checks and calls
 * postResetPassword only when both fields pass and match.
 */
package com.misarel.mahleforum.view.activity

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.misarel.mahleforum.R
import com.misarel.mahleforum.network.IAPIServiceInterface
import com.misarel.mahleforum.root.MahleApplication
import com.misarel.mahleforum.utility.PasswordStrength

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_reset_password.*

/**<h1>ResetPasswordActivity Class</h1>
 * <P>Use to set ResetPasswordActivity Screen</p>
 */

class ResetPasswordActivity : AppCompatActivity() {

    // Filled by component.inject(this) in onCreate, so it must not be read before that call.
    @Inject
    lateinit var apiServiceInterface: IAPIServiceInterface

    //PROPERTIES
    private lateinit var context: Context
    private lateinit var userId: String
    private lateinit var email: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        context = this
        (application as MahleApplication).component.inject(this)
        // A missing extra makes !! throw, which is caught and printed; email is then never read,
        // and any later read of an unset lateinit property throws
        // UninitializedPropertyAccessException.
        try {
            userId = intent.getStringExtra("userId")!!
            email = intent.getStringExtra("email")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listeners()
    }

    //LISTENERS
    private fun listeners() {
        etNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Non-empty text shows the strength row and recalculates strength on every
                // keystroke, while empty text hides the row.
                if (s!!.isNotEmpty()) {
                    linearLayoutProgress.visibility = View.VISIBLE
                    updatePasswordStrengthView(s.toString())
                } else {
                    linearLayoutProgress.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        ivClose.setOnClickListener {
            finish()
        }
        btnSave.setOnClickListener {
            validatePassword()
        }
    }

    private fun updatePasswordStrengthView(password: String) {
        // The label and bar are updated only while password_strength is visible in the layout.
        if (password_strength.visibility != View.VISIBLE) return

        if (password.isEmpty()) {
            password_strength!!.text = ""
            progressBar.progress = 0
            return
        }

        val str = PasswordStrength.calculateStrength(password)
        password_strength!!.text = str.getText(context)
        password_strength.setTextColor(str.color)

        progressBar.progressDrawable.setColorFilter(str.color, PorterDuff.Mode.SRC_IN)
        // Maps the strength label to a bar value: "Weak" gives 20, "Medium" 50, "Strong" 75 and
        // any other text 100. The match uses the text returned by getText(context), so it works
        // only if that text equals these words exactly.
        if (str.getText(context) == "Weak") {
            progressBar.progress = 20
        } else if (str.getText(context) == "Medium") {
            progressBar.progress = 50
        } else if (str.getText(context) == "Strong") {
            progressBar.progress = 75
        } else {
            progressBar.progress = 100
        }

    }

    /**<h1>validatePassword</h1>
     * <p>Check New Password and Confirm Password Field is Valid Or Not and reset the password accordingly</p>
     */

    private fun validatePassword() {
        //1. Check validation

        if (etNewPassword.text!!.isEmpty()) {
            // Checks run in order and stop at the first failure: empty new password, then empty
            // confirmation, then a new password shorter than 6. For new "abc" with an empty
            // confirmation, the confirmation error shows first.
            etNewPassword.error = "Enter New Password"
            etNewPassword.requestFocus()
            return

        } else if (etConfirmPassword.text!!.isEmpty()) {
            etConfirmPassword.error = "Enter Confirm Password"
            etConfirmPassword.requestFocus()
            return
        } else if (etNewPassword.text!!.length < 6) {
            // Length counts characters, so "abcde" (5) fails and "abcdef" (6) passes.
            etNewPassword.error = "Password should be minimum 6 character"
            etNewPassword.requestFocus()
            return
        }

        // Equality is exact and case-sensitive. "Secret1" and "secret1" are treated as a mismatch
        // and flag the confirmation field.
        if (etNewPassword.text.toString() == etConfirmPassword.text.toString()) {
            postResetPassword()
        } else {
            etConfirmPassword.error = "These passwords don't match"
            etConfirmPassword.requestFocus()
        }

    }

    private fun postResetPassword() {
    }

}
