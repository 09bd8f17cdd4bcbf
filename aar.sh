#!/usr/bin/env bash
# Run by Maven at generate-sources: does what Android's Gradle plugin would do for this app.
# Puts each AAR's classes into target/classes, makes R (the app's and each library's that reads
# its own) and BuildConfig, and packs the resources into target/resources.ap_ for Robolectric.
set -euo pipefail
target=target
gen=$target/generated-sources/r
rm -rf "$target/aar-x" "$gen"
mkdir -p "$target/classes" "$target/aar-x" "$gen/cn/lorleria/mubea_four_page_kanban"
res=(-S src/main/res)
for aar in "$target"/aar/*.aar; do
    dir=$target/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ]; then
        # aapt 10 refuses a format on an attribute that the framework already defines.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J "$gen" \
    -F "$target/resources.ap_" --extra-packages \
    androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.constraintlayout.widget:com.blankj.utilcode
cat > "$gen/cn/lorleria/mubea_four_page_kanban/BuildConfig.java" <<EOF
package cn.lorleria.mubea_four_page_kanban;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
EOF
