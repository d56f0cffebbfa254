/*
 * Connects RegisterActivity's layout views to its fields and click handler for ButterKnife. bind
 * looks up each view by id in the source, casts it to the field's type and assigns it, then routes
 * the get-code and register buttons to target.onClick through debouncing listeners. unbind clears
 * the view fields so the activity no longer holds the views, while the click listeners stay set on
 * the views.
 */
package com.renrivel.logistice.logistice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrivel.logistice.logistice.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws with the quoted field name if the id is absent from the layout,
        // so dropping any of these ids breaks bind when the screen opens.
        View usernameView = (View) finder.findRequiredView(source, R.id.username_edt, "field 'usernameEdt'");
        target.usernameEdt = (EditText) finder.castView(usernameView, R.id.username_edt, "field 'usernameEdt'");
        View passwordView = (View) finder.findRequiredView(source, R.id.password_edt, "field 'passwordEdt'");
        target.passwordEdt = (EditText) finder.castView(passwordView, R.id.password_edt, "field 'passwordEdt'");
        View confirmView = (View) finder.findRequiredView(source, R.id.confirm_edt, "field 'confirmEdt'");
        target.confirmEdt = (EditText) finder.castView(confirmView, R.id.confirm_edt, "field 'confirmEdt'");
        View tishiView = (View) finder.findRequiredView(source, R.id.tishi_tv, "field 'tishiTv'");
        target.tishiTv = (TextView) finder.castView(tishiView, R.id.tishi_tv, "field 'tishiTv'");
        View codeView = (View) finder.findRequiredView(source, R.id.code_edt, "field 'codeEdt'");
        target.codeEdt = (EditText) finder.castView(codeView, R.id.code_edt, "field 'codeEdt'");
        // This view is both a field and a click source, so it is cast and stored and also given a
        // listener; the register button below is only a click source and gets no field.
        View getCodeView = (View) finder.findRequiredView(source, R.id.get_code_btn, "field 'getCodeBtn' and method 'onClick'");
        target.getCodeBtn = (Button) finder.castView(getCodeView, R.id.get_code_btn, "field 'getCodeBtn'");
        getCodeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        View registerView = (View) finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
        registerView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the six view fields are cleared; after this they read null, which is why
        // RegisterActivity's code-send callback checks getCodeBtn first.
        target.usernameEdt = null;
        target.passwordEdt = null;
        target.confirmEdt = null;
        target.tishiTv = null;
        target.codeEdt = null;
        target.getCodeBtn = null;
    }
}
