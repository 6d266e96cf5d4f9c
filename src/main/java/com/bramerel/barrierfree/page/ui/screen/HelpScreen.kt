/*
 * Builds the help screens in Jetpack Compose: a list screen that shows help titles as category
 * buttons, and a detail screen that shows the body text for one title. HelpScreen reads its titles
 * from NearbyPoiUtils and hands each picked title string to select. HelpDetailScreen takes a title
 * string and resolves its body through getHelpDetailText. That lookup compares the title against
 * localized string resources, so a detail only appears when the title exactly matches one of those
 * strings in the current locale. Both screens send the system back action and the top bar back
 * icon to the same back callback.
 */
package com.bramerel.barrierfree.page.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bramerel.barrierfree.R
import com.bramerel.barrierfree.page.ui.common.BackButtonHandler
import com.bramerel.barrierfree.page.ui.common.TopBarBackIcon
import com.bramerel.barrierfree.page.ui.common.TopBarInternetState
import com.bramerel.barrierfree.page.ui.common.NormalBottomBar
import com.bramerel.barrierfree.page.viewmodel.MainActivityViewModel
import landmark.NearbyPoiUtils

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpScreen(
    back: () -> Unit,
    select: (String) -> Unit,
) {

    // The context is read from the composition because NearbyPoiUtils.getHelpTitles needs it to
    // build the title list.
    val context = LocalContext.current
    Scaffold(topBar = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            // The title slot is filled by the shared HelpScreenComposables.helpTitle composable
            // rather than a Text built here.
            CenterAlignedTopAppBar(title = HelpScreenComposables.helpTitle, navigationIcon = {
                TopBarBackIcon(onBack = back)
            }, colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colors.primary
            )
            )
            TopBarInternetState()
        }
    }, content = {
        val list = NearbyPoiUtils.getHelpTitles(context)
        CategoryButton(list, select)
    })
    // Called after the Scaffold so that the system back gesture runs the same back callback as the
    // top bar icon.
    BackButtonHandler(back)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpDetailScreen(
    title: String,
    back: () -> Unit,
    isShowBottom: Boolean = false,
    mainActivityViewModel: MainActivityViewModel,
    bottomBarSelectIndex: (Int) -> Unit
) {
    // This context is passed to getHelpDetailText to resolve the body text for title.
    val context = LocalContext.current
    Scaffold(topBar = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
        ) {
            CenterAlignedTopAppBar(title = {
                Box(modifier = Modifier.size(200.dp), contentAlignment = Alignment.Center) {
                    Text(
                        style = MaterialTheme.typography.h2.copy(
                            color = MaterialTheme.colors.onPrimary,
                        ),
                        modifier = Modifier.semantics { heading() },
                        text = title,
                        textAlign = TextAlign.Center,
                    )
                }
            },
                navigationIcon = {
                    TopBarBackIcon(onBack = back)
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = MaterialTheme.colors.primary
                )
            )
            TopBarInternetState()
        }
    },
        bottomBar = {
            // 底部固定按钮部分
            if (isShowBottom){
                // isShowBottom defaults to false, so the bottom bar is drawn only when a caller
                // asks for it.
                NormalBottomBar(
                    mainActivityViewModel,
                    selectIndex = bottomBarSelectIndex
                )
            }

        },
        content = {
            Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 28.dp, vertical = 24.dp),
                text = getHelpDetailText(context, title),
                style = MaterialTheme.typography.body1.copy(
                    color = MaterialTheme.colors.onBackground,
                )
            )
        })
    BackButtonHandler(back)
}

fun getHelpDetailText(context: Context, title: String): String {

    // The branches are checked in order and the first match wins. For example, a title equal to
    // getString(R.string.help_title_3) returns help_detail_3. Any title that matches no branch,
    // including one produced in a different locale, returns an empty string.
    return when (title) {
        context.getString(R.string.help_title_1) -> {
            context.getString(R.string.help_detail_1)
        }
        context.getString(R.string.help_title_2) -> {
            context.getString(R.string.help_detail_2)
        }
        context.getString(R.string.help_title_3) -> {
            context.getString(R.string.help_detail_3)
        }
        context.getString(R.string.help_title_4) -> {
            context.getString(R.string.help_detail_4)
        }
        context.getString(R.string.help_title_5) -> {
            context.getString(R.string.help_detail_5)
        }
        context.getString(R.string.help_title_6) -> {
            context.getString(R.string.help_detail_6)
        }
        // This branch returns a literal Chinese station description instead of a string resource,
        // so it reads the same in every locale.
        context.getString(R.string.about_station) -> {
            "會展站是東鐵綫的中途站，你可在此站乘搭羅湖、落馬洲或金鐘方向的列車，往返上水、粉嶺、大埔、沙田、九龍中部及港島北岸等地，或過境往深圳市。\n\n" +
                    "會展站樓高三層，L2為大堂樓層；L4為往金鐘方向一號月台樓層；L5為往羅湖/落馬洲方向二號月台樓層。\n\n" +
                    "兩個出入口設於地面，並設有升降機接通灣仔區行人天橋網絡及地面。"
        }
        else -> ""
    }
}
