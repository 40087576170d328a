#!/usr/bin/env python3
"""The Android build steps that Maven lacks, run in generate-sources from the project's root.

Unpacks the AARs that Maven copied to target/aar (their classes go to target/classes, so both the
compile and the test classpath hold them), packs the app's and the AARs' resources with Debian's
aapt into target/resources.ap_ and the R classes of every package, writes the view bindings that
src/main/java does not hold from their layouts, as Android's build does, and writes the
test_config.properties that tells Robolectric where the resources and the manifest are.
"""
import glob, io, os, re, shutil, subprocess, zipfile
import xml.etree.ElementTree as ET

T = os.path.abspath('target')
GEN, CLASSES, RES = T + '/generated-sources/r', T + '/classes', T + '/aar-res'
APP, PKG = 'com.jalrivo.appv1', 'src/main'
BINDINGS = PKG + '/java/com/jalrivo/appv1/databinding'
ANDROID = '{http://schemas.android.com/apk/res/android}'

shutil.rmtree(RES, ignore_errors=True)
packages, res_dirs = [], []
for aar in sorted(glob.glob(T + '/aar/*.aar')):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        for entry in z.namelist():
            if entry == 'classes.jar' or re.match(r'libs/.*\.jar$', entry):
                zipfile.ZipFile(io.BytesIO(z.read(entry))).extractall(CLASSES)
            elif entry.startswith('res/') and not entry.endswith('/'):
                folder, file = entry.split('/')[1:3]
                text = z.read(entry)
                # The four changes that let aapt 1 read resources written for aapt2.
                if folder.startswith('values'):
                    file = name + '_' + file
                    text = re.sub(rb'<id name=("[^"]*")\s*(/>|>\s*</id>)', rb'<item type="id" name=\1/>', text)
                    text = re.sub(rb'<attr [^>]*name="android:[^>]*>',
                                  lambda m: re.sub(rb'\s+format="[^"]*"', b'', m.group()), text)
                elif folder.startswith('layout'):
                    text = text.replace(b'"@id/', b'"@+id/')
                os.makedirs(f'{RES}/{name}/{folder}', exist_ok=True)
                open(f'{RES}/{name}/{folder}/{file}', 'wb').write(text)
    if os.path.isdir(f'{RES}/{name}'):
        res_dirs += ['-S', f'{RES}/{name}']

os.makedirs(GEN, exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', PKG + '/AndroidManifest.xml',
                '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', PKG + '/res', *res_dirs,
                '-J', GEN, '-F', T + '/resources.ap_', '--extra-packages', ':'.join(packages)], check=True)


def camel(name, upper=False):
    parts = name.split('_')
    head = parts[0][:1].upper() + parts[0][1:] if upper else parts[0]
    return head + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def view_class(tag):
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    return ('android.webkit.' if tag == 'WebView' else 'android.widget.') + tag


def binding(layout):
    """The binding of one layout: a field for each view with an id, found by bind or thrown as missing."""
    cls = camel(layout, True) + 'Binding'
    root = ET.parse(f'{PKG}/res/layout/{layout}.xml').getroot()
    root_type, fields, lookups = view_class(root.tag), [], []
    for view in root.iter():
        vid = view.get(ANDROID + 'id', '').split('/')[-1]
        if not vid:
            continue
        field = camel(vid)
        if view is root:
            fields.append((root_type, field))
            lookups.append(f'      {root_type} {field} = ({root_type}) rootView;\n')
            continue
        included = view.tag == 'include' and view.get('layout').split('/')[-1]
        vtype = camel(included, True) + 'Binding' if included else view_class(view.tag)
        fields.append((vtype, field))
        local = field + 'View' if included else field
        lookups.append(f'      id = R.id.{vid};\n      {"View" if included else vtype} {local} = ViewBindings.findChildViewById(rootView, id);\n'
                       f'      if ({local} == null) {{\n        break missingId;\n      }}\n')
        if included:
            lookups.append(f'      {vtype} {field} = {vtype}.bind({local});\n')
    args = ''.join(f', {f}' for _, f in fields)
    made = f'      return new {cls}(({root_type}) rootView{args});\n'
    body = (f'    int id;\n    missingId: {{\n{"".join(lookups)}{made}    }}\n'
            '    String missingId = rootView.getResources().getResourceName(id);\n'
            '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));\n'
            ) if any('missingId' in l for l in lookups) else ''.join(lookups) + made
    return f'''package com.jalrivo.appv1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalrivo.appv1.R;

public final class {cls} implements ViewBinding {{
  private final {root_type} rootView;
{"".join(f"  public final {t} {f};{chr(10)}" for t, f in fields)}
  private {cls}({root_type} rootView{"".join(f", {t} {f}" for t, f in fields)}) {{
    this.rootView = rootView;
{"".join(f"    this.{f} = {f};{chr(10)}" for _, f in fields)}  }}

  @Override
  public {root_type} getRoot() {{
    return rootView;
  }}

  public static {cls} inflate(LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
    View root = inflater.inflate(R.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  public static {cls} bind(View rootView) {{
{body}  }}
}}
'''


os.makedirs(GEN + '/com/jalrivo/appv1/databinding', exist_ok=True)
for path in sorted(glob.glob(PKG + '/res/layout/*.xml')):
    layout = os.path.basename(path)[:-4]
    cls = camel(layout, True) + 'Binding'
    if not os.path.exists(f'{BINDINGS}/{cls}.java'):
        open(f'{GEN}/com/jalrivo/appv1/databinding/{cls}.java', 'w').write(binding(layout))

os.makedirs(CLASSES + '/com/android/tools', exist_ok=True)
open(CLASSES + '/com/android/tools/test_config.properties', 'w').write(
    f'android_resource_apk={T}/resources.ap_\n'
    f'android_merged_manifest={os.path.abspath(PKG)}/AndroidManifest.xml\n'
    f'android_custom_package={APP}\n')
