#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the library AARs, links the app's resources and theirs
# with aapt into R classes and resources.ap_, and tells Robolectric where they are.
set -e
target=$1
aars=$target/aar
rdir=$target/generated-sources/r
mkdir -p "$rdir" "$target/classes" "$target/test-classes/com/android/tools"
res=()
packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    # library classes join the class path: the test libraries' only the tests'
    case $aar in
        */monitor-*|*/espresso-*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$rdir" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=drasania.rimas
PROPS
