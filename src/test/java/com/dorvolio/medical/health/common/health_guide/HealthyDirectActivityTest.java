/*
 * Drives the health guide end to end under Robolectric. It seeds the test server through
 * HealthGuide with two diseases, a recipe with nutrition, a pagoda food, an exercise and an
 * exercise rule, then logs in and taps through the screens from Home. The disease choice is
 * checked on screen, then in the server's stored answer, then read back by a second guide screen,
 * which opens the diet, search, pagoda and sports screens. Lists and texts arrive from server
 * replies, so each step waits for shown text or a started activity before going on.
 */
package com.dorvolio.medical.health.common.health_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.server.HealthGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** From Home the user picks a disease, reads its week's diet, searches a food, reads the pagoda and exercises. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthyDirectActivityTest extends AppTestSupport {

    /**
     * Searches the whole window's view tree, so the text may sit in any row, header or label of
     * the screen.
     */
    private static void waitShown(Activity screen, String text) throws Exception {
        waitFor(() -> shows(screen.getWindow().getDecorView(), text));
    }

    /** Whether the server's answer at this address holds the text (the app saves without showing when it is done). */
    private static boolean kept(String url, String text) throws Exception {
        // Reads the full reply into memory as UTF-8 and matches a substring, so the text counts
        // anywhere in the body.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(text);
        }
    }

    /** Taps a row once the reply has filled the list, and starts what it asked for. */
    private static <T extends Activity> T openRow(Activity list, String text, Class<T> next) throws Exception {
        waitShown(list, text);
        tapText(list, text);
        // peekNextStartedActivity leaves the intent queued, so follow can still take it
        // afterwards.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return follow(list, next);
    }

    @Test
    public void choosesADiseaseAndFollowsItsDietPagodaAndExercises() throws Exception {
        // Only the second disease's id is kept; the first gives the picker an entry that is not
        // chosen.
        HealthGuide.addDisease(0, "体质", "平和质", "体质平和，饮食均衡");
        String did = HealthGuide.addDisease(1, "慢性病", "高血压", "每日食盐不超过5克");
        // The ingredient amounts come in name and amount pairs; the rice's "100" is what later
        // shows as "100g" on the diet and detail screens.
        String porridge = HealthGuide.addRecipe(did, 1, "早餐", "芹菜粥", "芹菜洗净切碎，与大米同煮", "芹菜", "50", "大米", "100");
        HealthGuide.setNutrition(porridge, "Energy", "98", "Protein", "3.2");
        // The pagoda food's "17" is the value later shown as "能量值:17Kcal" in the search results.
        String celery = HealthGuide.addPagodaFood("41", "芹菜", "17", "平肝降压");
        HealthGuide.setNutrition(celery, "Cellulose", "1.2");
        HealthGuide.addExercise(did, "快走", "中等强度", "帮助降低血压", "避免清晨剧烈运动");
        HealthGuide.addExerciseRule("有氧和休闲运动", "中", "快走", "每小时消耗能量240千卡");
        loginAs("13300133200", "secret1", "钱一");
        MainActivity main = startApp();

        tapText(main, "健康指导");
        HealthyDirectActivity guide = follow(main, HealthyDirectActivity.class);
        tapText(guide, "健康饮食");
        // With no disease chosen, the diet tile only raises a toast, and the null peek proves
        // nothing was started.
        assertEquals("请先选择您的健康状态", ShadowToast.getTextOfLatestToast()); // nothing chosen yet
        assertNull(shadowOf(guide).peekNextStartedActivity());
        tapText(guide, "选择疾病状况");
        // The picker is the latest dialog, and its list fills from a reply, so the test waits for
        // the disease before tapping it.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> shows(picker, "高血压"));
        tapText(picker, "高血压");
        waitShown(guide, "每日食盐不超过5克");
        // The address is the handler's URL plus the patient's PID as the query; the wait ends once
        // the server's stored answer names the chosen disease.
        waitFor(() -> kept(FoodSportHandler.getPatientHealthyDiseaseURL + "pid=" + LXApplication.getInstance().getPID(), "高血压"));

        // the choice is kept by the server: the screen opened again reads it back
        tapText(main, "健康指导");
        HealthyDirectActivity again = follow(main, HealthyDirectActivity.class);
        waitShown(again, "每日食盐不超过5克");
        assertEquals("高血压", ((TextView) again.findViewById(R.id.disease_desc_title)).getText().toString());

        tapText(again, "健康饮食");
        FoodHomeAct food = follow(again, FoodHomeAct.class);
        waitShown(food, "芹菜粥");                       // Monday's breakfast, its ingredients and nutrition
        waitShown(food, "100g");
        waitShown(food, "蛋白质(g)");

        tapText(food, "搜索食物");
        FoodSearchListAct search = follow(food, FoodSearchListAct.class);
        ((EditText) search.findViewById(R.id.EditText_Search)).setText("芹菜");
        tapText(search, "搜索");
        waitShown(search, "能量值:17Kcal");                // the pagoda's celery (SSBT) beside the recipe (SP)
        waitShown(search, "能量值:98Kcal");               // the recipe's own energy
        FoodDetailAct detail = openRow(search, "芹菜粥", FoodDetailAct.class);
        // The expected text keeps the same leading spaces the detail screen puts before the
        // method, so the exact match needs them.
        waitShown(detail, "       芹菜洗净切碎，与大米同煮");
        waitShown(detail, "100g");

        // The diet home is still alive behind the search screens, so the test taps it directly to
        // reach the pagoda list.
        tapText(food, "蔬菜水果");
        FoodPagodasHomeAct pagoda = follow(food, FoodPagodasHomeAct.class);
        FoodPagodasDetailAct celeryDetail = openRow(pagoda, "芹菜", FoodPagodasDetailAct.class);
        waitShown(celeryDetail, "       平肝降压");
        waitShown(celeryDetail, "纤维素(g)");

        tapText(again, "运动指导");
        SportsHomeAct sports = follow(again, SportsHomeAct.class);
        waitShown(sports, "帮助降低血压");
        tapText(sports, "常见身体活动");
        SportsDetailAct rules = follow(sports, SportsDetailAct.class);
        // The energy figure comes from the exercise rule seeded above, not from the disease's own
        // exercise.
        waitShown(rules, "240千卡");
    }
}
