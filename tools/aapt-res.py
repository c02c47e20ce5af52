#!/usr/bin/env python3
"""AAR classes + Android resources for a Maven build (no Android SDK, aapt v1).

Run from the project base directory (maven-antrun calls it in generate-sources).
 1. unzip each AAR of target/aar-files/main (and the test-only ones of target/aar-files/test)
    into target/aar/<name>/;
 2. unzip its classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes);
 3. copy each AAR's res/ into target/res-filtered/<name>/, dropping what aapt v1 linked
    against the API-29 framework-res.apk cannot compile (attributes newer than API 29, ...);
 4. aapt package: app res (+ public.xml) first, then the libraries as overlays, and the app's
    assets -> target/resources.ap_ (resources.arsc + compiled XML + manifest + assets) and
    target/r/R.txt;
 5. R.java: the app package's from aapt, and one per library package, holding the
    symbols of that AAR's R.txt with the final ids (non-final fields, like AGP's);
 6. target/AndroidManifest.xml: the app manifest plus the <activity> elements of the AARs
    (e.g. androidx.activity.ComponentActivity from ui-test-manifest), for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.getcwd()
T = os.path.join(BASE, 'target')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
FRAMEWORK = os.environ.get('AAPT_FRAMEWORK', '/usr/share/android-framework-res/framework-res.apk')
AAPT = os.environ.get('AAPT', 'aapt')
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
ET.register_namespace('android', ANDROID_NS)


def log(*a):
    print('[aapt-res]', *a, flush=True)


# ---------------------------------------------------------------- 1 + 2: AARs and classes
def unpack_aars():
    main = sorted(os.listdir(os.path.join(T, 'aar-files/main')))
    test = [f for f in sorted(os.listdir(os.path.join(T, 'aar-files/test'))) if f not in set(main)]
    out = []
    for kind, files in (('main', main), ('test', test)):
        classes_dir = os.path.join(T, 'classes' if kind == 'main' else 'test-classes')
        os.makedirs(classes_dir, exist_ok=True)
        for f in files:
            name = f[:-4]
            src = os.path.join(T, 'aar-files', kind, f)
            dst = os.path.join(T, 'aar', name)
            stamp = os.path.join(dst, '.unpacked')
            if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(src)):
                shutil.rmtree(dst, ignore_errors=True)
                with zipfile.ZipFile(src) as z:
                    z.extractall(dst)
                jars = [os.path.join(dst, 'classes.jar')] if os.path.exists(os.path.join(dst, 'classes.jar')) else []
                libs = os.path.join(dst, 'libs')
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
                for j in jars:
                    with zipfile.ZipFile(j) as z:
                        for info in z.infolist():
                            n = info.filename
                            if info.is_dir() or n.startswith('META-INF/versions/') or n == 'module-info.class':
                                continue
                            target = n
                            if n.startswith('META-INF/') and n.endswith('.kotlin_module'):
                                # keep every library's Kotlin module file: names collide across AARs
                                target = 'META-INF/' + name + '__' + os.path.basename(n)
                            p = os.path.join(classes_dir, target)
                            os.makedirs(os.path.dirname(p), exist_ok=True)
                            with z.open(info) as s, open(p, 'wb') as d:
                                shutil.copyfileobj(s, d)
                open(stamp, 'w').close()
            out.append((name, kind, dst))
    return out


def aar_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    return ET.parse(m).getroot().get('package')


# ---------------------------------------------------------------- 3: filtering
def framework_names():
    """type -> set of names that the framework apk given to -I defines."""
    out = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = {}
    for m in re.finditer(r'resource 0x01[0-9a-f]{6} android:(\w+)/([\w.]+):', out):
        names.setdefault(m.group(1), set()).add(m.group(2))
    return names


FW = None
MACROS = {}
MACRO_REF = re.compile(r'@macro/([\w.]+)')


def collect_macros(res_roots):
    """aapt2-only <macro name="x">value</macro>: gather them so every @macro/x can be inlined."""
    for res in res_roots:
        for d in os.listdir(res):
            if not d.startswith('values'):
                continue
            for f in os.listdir(os.path.join(res, d)):
                if f.endswith('.xml'):
                    for el in ET.parse(os.path.join(res, d, f)).getroot().iter('macro'):
                        MACROS[el.get('name')] = (el.text or '').strip()


def expand(s):
    for _ in range(10):
        if not s or '@macro/' not in s:
            return s
        s = MACRO_REF.sub(lambda m: MACROS.get(m.group(1), m.group(0)), s)
    return s


REF = re.compile(r'[@?](?:\*)?android:(?:(\w+)/)?([\w.]+)')


def fw_ok(typ, name):
    return name in FW.get(typ, ())


def value_ok(text):
    """False when text references an android: resource the framework apk lacks."""
    if not text:
        return True
    for m in REF.finditer(text):
        typ = m.group(1) or 'attr'
        if not fw_ok(typ, m.group(2)):
            return False
    return True


def fix_colors(text):
    """@android:color/system_* (API 31+ dynamic colours) -> a fixed grey, so nothing that
    refers to them has to go (Robolectric then shows grey for dynamic colour)."""
    if not text or '@android:color/' not in text:
        return text
    return re.sub(r'@android:color/([\w.]+)',
                  lambda m: m.group(0) if fw_ok('color', m.group(1)) else '#FF808080', text)


def filter_values(src, dst, stats):
    tree = ET.parse(src)
    root = tree.getroot()
    changed = False

    def walk(parent):
        nonlocal changed
        seen_attrs = set()
        for el in list(parent):
            drop = False
            name = el.get('name', '')
            if el.tag == 'dimen' and (el.text or '').strip().endswith('%'):
                # aapt v1: 'Fraction types not allowed' in <dimen>; an <item format="fraction"> is fine
                el.tag = 'item'
                el.set('type', 'dimen')
                el.set('format', 'fraction')
                changed = True
            if el.tag == 'id':  # aapt2 shorthand, aapt v1 wants <item type="id">
                el.tag = 'item'
                el.set('type', 'id')
                changed = True
            if parent.tag == 'declare-styleable' and el.tag == 'attr':
                if name in seen_attrs:  # aapt v1: 'Attribute ... has already been defined'
                    parent.remove(el)
                    changed = True
                    continue
                seen_attrs.add(name)
                if name.startswith('android:') and (el.get('format') or len(el)):
                    # aapt v1 takes a format on an android: attr as a redefinition
                    el.attrib.pop('format', None)
                    for c in list(el):
                        el.remove(c)
                    changed = True
            if el.text and '@macro/' in el.text:
                el.text = expand(el.text)
                changed = True
            if el.text and '@android:color/' in el.text:
                t = fix_colors(el.text)
                if t != el.text:
                    el.text = t
                    changed = True
            if el.tag == 'macro':  # aapt2-only
                drop = True
            elif el.tag in ('attr',) and name.startswith('android:') and not fw_ok('attr', name[8:]):
                drop = True
            elif el.tag == 'item' and parent.tag == 'style' and name.startswith('android:') and not fw_ok('attr', name[8:]):
                drop = True
            elif not value_ok(el.text) or not value_ok(el.get('parent')):
                drop = True
            if drop:
                parent.remove(el)
                changed = True
                stats[el.tag + ' ' + name] = stats.get(el.tag + ' ' + name, 0) + 1
            else:
                walk(el)
    walk(root)
    if changed:
        tree.write(dst, encoding='utf-8', xml_declaration=True)
    else:
        shutil.copyfile(src, dst)


def filter_xml_file(src, dst, stats):
    try:
        tree = ET.parse(src)
    except ET.ParseError:
        shutil.copyfile(src, dst)
        return
    changed = False
    for el in tree.getroot().iter():
        for k in list(el.attrib):
            if '@macro/' in el.attrib[k]:
                el.attrib[k] = expand(el.attrib[k])
                changed = True
            if '@android:color/' in el.attrib[k]:
                t = fix_colors(el.attrib[k])
                if t != el.attrib[k]:
                    el.attrib[k] = t
                    changed = True
            if el.attrib[k].startswith('@id/'):  # aapt v1 rejects forward @id/ references
                el.attrib[k] = '@+id/' + el.attrib[k][4:]
                changed = True
            if k.startswith('{%s}' % ANDROID_NS):
                attr = k[len(ANDROID_NS) + 2:]
                if not fw_ok('attr', attr) or not value_ok(el.attrib[k]):
                    del el.attrib[k]
                    changed = True
                    stats['@' + attr] = stats.get('@' + attr, 0) + 1
            elif not value_ok(el.attrib[k]):
                del el.attrib[k]
                changed = True
                stats['@' + k] = stats.get('@' + k, 0) + 1
    if changed:
        tree.write(dst, encoding='utf-8', xml_declaration=True)
    else:
        shutil.copyfile(src, dst)


def filter_res(name, res, stats):
    dst_root = os.path.join(T, 'res-filtered', name)
    shutil.rmtree(dst_root, ignore_errors=True)
    for d in sorted(os.listdir(res)):
        sd = os.path.join(res, d)
        if not os.path.isdir(sd):
            continue
        dd = os.path.join(dst_root, d)
        os.makedirs(dd, exist_ok=True)
        for f in sorted(os.listdir(sd)):
            s, t = os.path.join(sd, f), os.path.join(dd, f)
            if d.startswith('values') and f.endswith('.xml'):
                filter_values(s, t, stats)
            elif f.endswith('.xml'):
                filter_xml_file(s, t, stats)
            else:
                shutil.copyfile(s, t)
    return dst_root


# ---------------------------------------------------------------- 6: manifest
def merged_manifest(aars):
    tree = ET.parse(APP_MANIFEST)
    app = tree.getroot().find('application')
    have = {a.get('{%s}name' % ANDROID_NS) for a in app.findall('activity')}
    for name, kind, d in aars:
        m = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(m):
            continue
        r = ET.parse(m).getroot()
        pkg = r.get('package')
        la = r.find('application')
        if la is None:
            continue
        for act in la.findall('activity'):
            n = act.get('{%s}name' % ANDROID_NS)
            if n.startswith('.'):
                n = pkg + n
            if n in have:
                continue
            have.add(n)
            new = ET.SubElement(app, 'activity')
            new.set('{%s}name' % ANDROID_NS, n)
            new.set('{%s}exported' % ANDROID_NS, act.get('{%s}exported' % ANDROID_NS, 'true'))
            th = act.get('{%s}theme' % ANDROID_NS)
            if th:
                new.set('{%s}theme' % ANDROID_NS, th)
    out = os.path.join(T, 'AndroidManifest.xml')
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return out


# ---------------------------------------------------------------- 5: R classes
def parse_rtxt(path):
    """R.txt lines: '<javatype> <type> <name> <value>' -> {(type, name): (javatype, value)}"""
    out = {}
    for ln in open(path, encoding='utf-8'):
        p = ln.strip().split(' ', 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3])
    return out


def write_r(pkg, symbols, final, gen):
    by_type = {}
    for (typ, name), (jt, val) in symbols.items():
        by_type.setdefault(typ, []).append((name, jt, val))
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('/* generated by tools/aapt-res.py */\npackage %s;\n\npublic final class R {\n' % pkg)
        for typ in sorted(by_type):
            f.write('  public static final class %s {\n' % typ)
            for name, jt, val in sorted(by_type[typ]):
                mod = 'public static final' if final else 'public static'
                if jt == 'int[]':
                    f.write('    %s int[] %s = %s;\n' % (mod, name, val.replace('{', '{ ').replace('}', ' }')))
                else:
                    f.write('    %s int %s = %s;\n' % (mod, name, val))
            f.write('  }\n')
        f.write('}\n')


def main():
    global FW
    aars = unpack_aars()
    FW = framework_names()
    stats = {}
    collect_macros([os.path.join(d, 'res') for _, _, d in aars if os.path.isdir(os.path.join(d, 'res'))])
    res_dirs = []
    for name, kind, d in aars:
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(filter_res(name, res, stats))
    if stats:
        log('dropped for aapt v1 / API-29 framework:', ', '.join('%s x%d' % kv for kv in sorted(stats.items())))
    manifest = merged_manifest(aars)
    gen = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    rdir = os.path.join(T, 'r')
    os.makedirs(rdir, exist_ok=True)
    cmd = [AAPT, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-S', APP_RES]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        cmd += ['-A', os.path.join(BASE, 'src/main/assets')]
    cmd += ['-m', '--extra-packages', 'com.dalnolix', '-J', gen, '--output-text-symbols', rdir, '-F', os.path.join(T, 'resources.ap_')]
    log('running', AAPT, 'package with', len(res_dirs), 'library res dirs')
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit('aapt failed (%d)' % p.returncode)
    # app R (final ids, generated by aapt) stays as is; library R classes from their R.txt
    final = parse_rtxt(os.path.join(rdir, 'R.txt'))
    app_pkg = ET.parse(APP_MANIFEST).getroot().get('package')
    done = {app_pkg}
    missing = 0
    for name, kind, d in aars:
        pkg = aar_package(d)
        rt = os.path.join(d, 'R.txt')
        if not pkg or pkg in done or not os.path.exists(rt) or os.path.getsize(rt) == 0:
            continue
        done.add(pkg)
        syms = {}
        for key, (jt, val) in parse_rtxt(rt).items():
            if key in final:
                syms[key] = final[key]
            else:  # dropped by the filter (or stale in that R.txt): keep the field so library code links
                missing += 1
                alias = None
                if key[0] == 'styleable' and '_android_' in key[1]:
                    # e.g. ColorStateListItem_android_lStar -> ColorStateListItem_lStar (same meaning)
                    alias = final.get(('styleable', key[1].replace('_android_', '_', 1)))
                syms[key] = alias or (jt, '{}' if jt == 'int[]' else '0')
        write_r(pkg, syms, False, gen)
    log('R classes: app %s + %d library packages (%d symbols absent from the table)' % (app_pkg, len(done) - 1, missing))


if __name__ == '__main__':
    main()
