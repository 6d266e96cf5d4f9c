/*
 * Shows a two-button alert dialog only while the caller's shared Boolean state is true. Each way
 * of closing it sets that state back to false. The confirm and dismiss buttons clear the flag
 * first and then run their callbacks. Label colors and styles come from the
 * androidx.compose.material MaterialTheme.
 */
package unnamed

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 彈窗組件
 * @param isShowDialog：是否顯示彈窗
 * @param title：彈窗標題
 * @param text：彈窗內容
 * @param confirm：確認按鈕Text
 * @param onConfirm：確認按鈕動作
 * @param dismiss：取消按鈕Text
 * @param onDismiss：取消按鈕動作
 */
@Composable
fun BasicDialog (
    isShowDialog: MutableState<Boolean>,
    title: String,
    text: String,
    confirm: String,
    onConfirm: ()->Unit,
    dismiss: String,
    onDismiss: ()->Unit
) {

    if (isShowDialog.value) {
        // A back press or an outside tap only hides the dialog, so neither onConfirm nor onDismiss
        // runs in that case.
        AlertDialog(
            onDismissRequest = { isShowDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isShowDialog.value = false;
                        onConfirm()
                    }
                ) {
                    // The confirm and dismiss labels share the secondary color and body1 style.
                    // The title uses h1 and the body text uses body1, both in the onSurface color.
                    Text(
                        text = confirm,
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.typography.body1
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        isShowDialog.value = false;
                        onDismiss()
                    }
                ) {
                    Text(
                        text = dismiss,
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.typography.body1
                    )
                }
            },
            title = {
                Text(
                    text = title,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.h1
                )
            },
            text = {
                Text(
                    text = text,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1
                )
            }
        )
    }

}
