/*
 * Copies a fixed dial code to the clipboard when a child row is tapped under a group whose title
 * contains that code. It indexes the same group list that HelpFragment gives HelpListAdapter, so
 * groupPosition points at the tapped group's title.
 */
package app.battery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.galrero.bateryhelp.R;

import java.util.ArrayList;
import java.util.Locale;

// 그룹 텍스트에 *#9900# 코드가 있는 항목을 탭하면 그 코드를 클립보드에 복사하는 ExpandableListView.OnChildClickListener.
public final class CodeCopyClickListener implements ExpandableListView.OnChildClickListener {

    // Context 및 문자열 접근에 쓰이는 도움말 프래그먼트.
    public final HelpFragment fragment;

    // 모든 그룹 텍스트 목록 (어떤 그룹이 코드를 포함하는지 결정).
    public final ArrayList items;

    public CodeCopyClickListener(HelpFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        HelpFragment f = this.fragment;
        String groupText = (String) this.items.get(groupPosition);
        // Only groups whose title includes the code react; clicks on other rows fall straight
        // through to return false.
        if (groupText.contains("*#9900#")) {
            try {
                ClipboardManager clipboard = (ClipboardManager) f.requireContext().getSystemService("clipboard");
                CharSequence text = "*#9900#";
                ClipData clip = ClipData.newPlainText(text, text);
                clipboard.setPrimaryClip(clip);
                // The confirmation toast is shown only up to SDK 31; on newer versions this code
                // copies without a toast.
                if (Build.VERSION.SDK_INT <= 31) {
                    Locale locale = Locale.ROOT;
                    String msg = f.getString(R.string.code_copied) + " *#9900#";
                    Toast.makeText(f.requireContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure is swallowed, such as requireContext throwing once the fragment is
                // detached, and the click still returns false.
                e.fillInStackTrace();
            }
        }
        return false;
    }
}
